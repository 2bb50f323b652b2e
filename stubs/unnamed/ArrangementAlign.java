// Stand-in for the aligning lambda of Arrangement.spacedBy (the Alignment.Horizontal/Vertical it aligns with); a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

/** Which way a spacedBy arrangement aligns its group: kind 0 or 1, as the code passes it. */
public final class ArrangementAlign {
    public final byte kind;

    public ArrangementAlign(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ArrangementAlign && ((ArrangementAlign) other).kind == kind;
    }

    @Override
    public int hashCode() {
        return kind;
    }
}

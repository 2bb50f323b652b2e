// Stand-in for androidx.compose.ui.graphics.SolidColor; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A brush of one packed color. */
public final class SolidBrush extends BrushSource {
    public final long color;

    public SolidBrush(long color) {
        this.color = color;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SolidBrush && ((SolidBrush) other).color == color;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(color);
    }
}

// Stand-in for androidx.compose.foundation.layout.Arrangement.spacedBy (SpacedAligned); a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import java.util.Objects;

/** spacedBy(space): children space dp apart; alignment is the aligning lambda the code passes (kept, not run). */
public final class SpacedArrangement extends Arrangement {
    public final float space;
    public final Object alignment;

    public SpacedArrangement(float space, Object alignment) {
        super("spacedBy(" + space + ")");
        this.space = space;
        this.alignment = alignment;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SpacedArrangement && ((SpacedArrangement) other).space == space
                && Objects.equals(((SpacedArrangement) other).alignment, alignment);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(space) * 31 + Objects.hashCode(alignment);
    }
}

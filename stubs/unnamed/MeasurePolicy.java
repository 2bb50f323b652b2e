// Stand-in for androidx.compose.ui.layout.MeasurePolicy (Row, Column, Box, FlowRow, leaf policies); a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import java.util.Objects;

/** A node's layout, kept as what it is: its kind ("Row", "Column", "Box"...) and settings. Nothing is measured. */
public final class MeasurePolicy {
    public final String kind;
    public final Object arrangement;
    public final Object alignment;
    public final boolean propagateMinConstraints;

    public MeasurePolicy(String kind, Object arrangement, Object alignment, boolean propagateMinConstraints) {
        this.kind = kind;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MeasurePolicy)) return false;
        MeasurePolicy that = (MeasurePolicy) other;
        return kind.equals(that.kind) && Objects.equals(arrangement, that.arrangement)
                && Objects.equals(alignment, that.alignment) && propagateMinConstraints == that.propagateMinConstraints;
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, arrangement, alignment, propagateMinConstraints);
    }

    @Override
    public String toString() {
        return kind + "(" + arrangement + ", " + alignment + ")";
    }
}

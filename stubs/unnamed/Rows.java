// Stand-in for androidx.compose.foundation.layout.RowKt.rowMeasurePolicy; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

/** The Row layout's policy for an arrangement (Horizontal) and an alignment (Vertical). */
public final class Rows {
    private Rows() {
    }

    /** rowMeasurePolicy(arrangement, alignment, composer, changed): a value, so nothing is remembered. */
    public static MeasurePolicy policy(Arrangement arrangement, Alignment alignment, ComposeContext composer, int changed) {
        return new MeasurePolicy("Row", arrangement, alignment, false);
    }
}

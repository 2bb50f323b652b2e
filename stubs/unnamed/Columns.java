// Stand-in for androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

/** The Column layout's policy for an arrangement (Vertical) and an alignment (Horizontal). */
public final class Columns {
    private Columns() {
    }

    /** columnMeasurePolicy(arrangement, alignment, composer, changed): a value, so nothing is remembered. */
    public static MeasurePolicy policy(Arrangement arrangement, Alignment alignment, ComposeContext composer, int changed) {
        return new MeasurePolicy("Column", arrangement, alignment, false);
    }
}

// Stand-in for androidx.compose.ui.graphics.Color.equals-impl0 (packed colour longs compared as ULong); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Equality of two packed colour values (Color.equals-impl0). */
public final class FloatUtils {
    private FloatUtils() {
    }

    public static boolean valuesEqual(long a, long b) {
        return a == b;
    }
}

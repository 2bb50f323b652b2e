// Stand-in for the inline-class equality of androidx.compose.ui.graphics.Color (Color.equals-impl0); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** equal(a, b): two packed colors are equal when their longs are. */
public final class LongCompare {
    private LongCompare() {
    }

    public static boolean equal(long a, long b) {
        return a == b;
    }
}

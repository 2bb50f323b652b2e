// Stand-in for androidx.compose.ui.graphics.TransformOrigin's value-class helpers; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Packed transform origins (pivot fractions x, y as float bits). */
public final class TransformOrigins {
    /** The companion touch R8 left (unused). */
    public static final int stable = 0;

    private TransformOrigins() {
    }

    public static boolean same(long a, long b) {
        return a == b;
    }

    public static String describe(long packed) {
        return "TransformOrigin(packedValue=" + packed + ")";
    }
}

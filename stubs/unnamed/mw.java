// Stand-in for androidx.compose.ui.unit.Constraints helpers (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Constraints helpers. Nothing is measured here, so they are not rebuilt: they throw if called. */
public final class mw {
    private mw() {
    }

    /** Constraints(minWidth, maxWidth, minHeight, maxHeight) with a defaults mask. */
    public static long b(int minWidth, int maxWidth, int minHeight, int maxHeight, int defaults) {
        throw new UnsupportedOperationException("Constraints packing is not rebuilt");
    }

    /** Constraints.offset(horizontal, vertical). */
    public static long i(int horizontal, int vertical, long constraints) {
        throw new UnsupportedOperationException("Constraints packing is not rebuilt");
    }

    /** Constraints.constrainWidth(width). */
    public static int g(int width, long constraints) {
        throw new UnsupportedOperationException("Constraints packing is not rebuilt");
    }

    /** Constraints.constrainHeight(height). */
    public static int f(int height, long constraints) {
        throw new UnsupportedOperationException("Constraints packing is not rebuilt");
    }
}

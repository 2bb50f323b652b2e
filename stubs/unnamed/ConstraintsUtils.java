// Stand-in for androidx.compose.ui.unit.Constraints getters (readable form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Constraints getters. Nothing is measured here, so they are not rebuilt: they throw if called. */
public final class ConstraintsUtils {
    private ConstraintsUtils() {
    }

    public static int minWidth(long constraints) {
        throw new UnsupportedOperationException("Constraints are not rebuilt");
    }

    public static int minHeight(long constraints) {
        throw new UnsupportedOperationException("Constraints are not rebuilt");
    }

    public static int maxWidth(long constraints) {
        throw new UnsupportedOperationException("Constraints are not rebuilt");
    }

    public static int maxHeight(long constraints) {
        throw new UnsupportedOperationException("Constraints are not rebuilt");
    }

    public static boolean hasBoundedHeight(long constraints) {
        throw new UnsupportedOperationException("Constraints are not rebuilt");
    }
}

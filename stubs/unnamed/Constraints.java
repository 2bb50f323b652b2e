// Stand-in for androidx.compose.ui.unit.Constraints getters (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Constraints getters. Nothing is measured here, so they are not rebuilt: they throw if called. */
public final class Constraints {
    private Constraints() {
    }

    /** maxWidth. */
    public static int h(long constraints) {
        throw new UnsupportedOperationException("Constraints are not rebuilt");
    }

    /** maxHeight. */
    public static int g(long constraints) {
        throw new UnsupportedOperationException("Constraints are not rebuilt");
    }
}

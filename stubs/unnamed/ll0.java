// Stand-in for a merged static holder of shrunk Compose UI helpers (R8 merged them into one class); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** R(config): whether a semantics configuration takes autofill (not rebuilt: it throws if called). */
public final class ll0 {
    private ll0() {
    }

    public static boolean R(SemanticsConfiguration config) {
        throw new UnsupportedOperationException("autofill semantics are not rebuilt");
    }
}

// Stand-in for a library composable called in compiled form (a drawer/sheet with content slots); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** dispatch(...): the composable (not rebuilt: it throws if called). */
public final class ActionInvoker {
    private ActionInvoker() {
    }

    public static void dispatch(RestartableComposableLambda content, UiModifier modifier, SessionRef state, boolean enabled, long color,
                                RestartableComposableLambda other, ComposeContext composer, int changed) {
        throw new UnsupportedOperationException("library composable is not rebuilt");
    }
}

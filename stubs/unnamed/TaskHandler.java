// Stand-in for a library composable holder called in compiled form; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** handle(...): the composable body (not rebuilt: it throws if called). */
public class TaskHandler {
    public void handle(Completion interactionSource, UiModifier modifier, ExecutionToken token, boolean enabled, long value,
                       ComposeContext composer, int changed) {
        throw new UnsupportedOperationException("library composable is not rebuilt");
    }
}

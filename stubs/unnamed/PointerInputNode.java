// Stand-in for androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.coroutines.Continuation;

/** A pointer-input node whose gesture detectors run in its pointer scope. */
public class PointerInputNode {
    /** Runs block for each gesture; returns its outcome or COROUTINE_SUSPENDED. Not rebuilt. */
    public static Object awaitEachGesture(PointerInputNode node, Object block, Continuation<?> completion) {
        throw new UnsupportedOperationException("library pointer-input code is not rebuilt");
    }
}

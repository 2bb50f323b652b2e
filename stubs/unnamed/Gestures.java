// Stand-in for androidx.compose.foundation.gestures' awaitPointerSlopOrCancellation (the suspend function SuspendState resumes); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Pointer gesture detection. The stand-in renders no pointers, so no pointer stream reaches it. */
public final class Gestures {
    private Gestures() {
    }

    /** Waits until the pointer pointerId has moved past the touch slop, then calls onSlop. */
    public static Object detect(EventScope scope, long pointerId, Function2 onSlop, Continuation continuation) {
        throw new UnsupportedOperationException("pointer input is not rendered by the UI stand-in");
    }
}

// Stand-in for kotlinx.coroutines.CancellableContinuation as a bring-into-view request keeps it; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.coroutines.CoroutineContext;

/** A suspended caller: its coroutine context. */
public abstract class SuspendResult {
    public CoroutineContext context;

    /** resume(value) (not rebuilt: it throws). */
    public void resume(Object value) {
        throw new UnsupportedOperationException("SuspendResult is not rebuilt");
    }
}

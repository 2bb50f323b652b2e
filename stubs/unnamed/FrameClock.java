// Stand-in for Compose UI's AndroidUiDispatcher; library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.os.Handler;
import android.view.Choreographer;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/** A dispatcher that runs its tasks on the handler's (main) thread. */
public final class FrameClock extends CoroutineDispatcher {
    public static final Object initLock = new Object();
    public final Choreographer choreographer;
    public final Handler handler;
    /** The frame clock element added next to this dispatcher (none in this stand-in). */
    public final CoroutineContext context = EmptyCoroutineContext.INSTANCE;

    public FrameClock(Choreographer choreographer, Handler handler) {
        this.choreographer = choreographer;
        this.handler = handler;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        handler.post(block);
    }
}

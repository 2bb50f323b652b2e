// Stand-in for the Compose UI toolkit (a renderer, not rebuilt): the compose host view.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import android.view.ViewGroup;

import androidx.compose.runtime.BroadcastFrameClock;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.CompositionKt;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.snapshots.Snapshot;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.android.HandlerDispatcherKt;

/**
 * Stand-in for the Compose UI toolkit (a renderer, not rebuilt): the compose host view
 * (ComposeView). It runs a real Recomposer and Composition on the main thread, with a frame clock
 * fed by Choreographer frames, and holds the root UiNode of the tree the content builds. State
 * writes reach the Recomposer through Snapshot.sendApplyNotifications(), posted to the main
 * Looper from a global snapshot write observer (as Compose UI does).
 */
public class gv extends ViewGroup {
    private static boolean writeObserverRegistered;
    private static boolean applyPosted;

    public final UiNode root = new UiNode();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final BroadcastFrameClock clock;
    public final Recomposer recomposer;
    private CompositionContext parent;
    private Composition composition;
    private boolean framePosted;

    public gv(Context context) {
        super(context);
        clock = new BroadcastFrameClock(() -> {
            mainHandler.post(this::postFrame);
            return Unit.INSTANCE;
        });
        CoroutineContext context1 = HandlerDispatcherKt.from(mainHandler, null).plus(clock);
        recomposer = new Recomposer(context1);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(context1), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.UNDISPATCHED, (scope, continuation) -> recomposer.runRecomposeAndApplyChanges(continuation));
        registerWriteObserver(mainHandler);
    }

    private void postFrame() {
        if (framePosted) return;
        framePosted = true;
        Choreographer.getInstance().postFrameCallback(frameTimeNanos -> {
            framePosted = false;
            clock.sendFrame(frameTimeNanos);
        });
    }

    private static synchronized void registerWriteObserver(Handler main) {
        applyPosted = false; // a post dropped with an earlier host's Looper queue must not block this host
        if (writeObserverRegistered) return;
        writeObserverRegistered = true;
        Snapshot.Companion.registerGlobalWriteObserver(state -> {
            synchronized (gv.class) {
                if (!applyPosted) {
                    applyPosted = true;
                    main.post(() -> {
                        synchronized (gv.class) {
                            applyPosted = false;
                        }
                        Snapshot.Companion.sendApplyNotifications();
                    });
                }
            }
            return Unit.INSTANCE;
        });
    }

    /** A parent composition to join; null means this view's own Recomposer. */
    public void setParentCompositionContext(CompositionContext parent) {
        this.parent = parent;
    }

    /**
     * Composes content at once (and again on each state change). content is a composable
     * lambda: Function2(composer, changed), given this project's ComposeContext (a real
     * runtime ComposableLambda gets the real Composer).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setContent(Function2 content) {
        if (composition == null) {
            composition = CompositionKt.Composition(new UiNode.Applier(root), parent != null ? parent : recomposer);
        }
        composition.setContent(Locals.provide(getContext(), content));
    }

    /** True while a state change still waits to be recomposed and applied. */
    public boolean hasPendingWork() {
        return recomposer.getHasPendingWork() || applyPosted;
    }

    /** Ends the composition and stops the Recomposer. */
    public void disposeComposition() {
        if (composition != null) composition.dispose();
        composition = null;
        recomposer.cancel();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Nothing is laid out: the tree is read, not drawn.
    }
}

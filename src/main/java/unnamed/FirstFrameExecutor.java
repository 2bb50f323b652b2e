/*
 * Runs a submitted task during the next draw pass of the activity's window. Once drawing has been
 * reported, or ten seconds have passed, it detaches itself. attach must be called with a view to
 * register the draw listener; execute then stores the task and requests a redraw, and onDraw runs
 * it. The listener is removed later through a post to run, not inside onDraw.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import io.github.dranelin.astroai.MainActivity;

import java.util.concurrent.Executor;

public final class FirstFrameExecutor implements ViewTreeObserver.OnDrawListener, Runnable, Executor {

    public Runnable action;
    public boolean listening;
    public final MainActivity activity;
    public final long deadline;

    public FirstFrameExecutor(MainActivity activity) {
        this.activity = activity;
        // Measured in uptime, so deep sleep does not count. Ten seconds after construction, a draw
        // with no pending task stops listening.
        this.deadline = SystemClock.uptimeMillis() + 10000L;
    }

    public final void attach(View view) {
        // Guards against adding the same listener twice.
        if (!this.listening) {
            this.listening = true;
            view.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable r) {
        // Only one task is held: a second execute before the next draw replaces the first, which
        // then never runs.
        this.action = r;
        View decorView = this.activity.getWindow().getDecorView();
        if (this.listening) {
            // invalidate is only allowed on the main thread; other threads request the redraw
            // through postInvalidate.
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                decorView.invalidate();
                return;
            } else {
                decorView.postInvalidate();
                return;
            }
        }
        // Without a registered listener no draw callback would arrive, so the work is posted to
        // the next animation frame through ScheduledRunnable kind 5.
        decorView.postOnAnimation(new ScheduledRunnable(this, (byte) 5));
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        Runnable runnable = this.action;
        if (runnable != null) {
            runnable.run();
            // Cleared after running so later draws do not repeat it.
            this.action = null;
            DrawReporter reporter = (DrawReporter) this.activity.drawReporter.getValue();
            boolean reported;
            synchronized (reporter.lock) {
                reported = reporter.reported;
            }
            if (reported) {
                this.listening = false;
                // Removal is posted because an OnDrawListener cannot be removed while onDraw is
                // being dispatched.
                this.activity.getWindow().getDecorView().post(this);
            }
            return;
        }
        if (SystemClock.uptimeMillis() > this.deadline) {
            this.listening = false;
            this.activity.getWindow().getDecorView().post(this);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}

/*
 * Keeps the tracker's resumed and started counts in step with activity callbacks. When the resumed
 * count drops to zero, it posts the tracker's delayed runnable. When the started count drops to
 * zero, it may send ON_STOP.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

public final class ProcessLifecycleCallbacks
        extends ActivityCallbacksAdapter {
    final AppLifecycleTracker outer;

    public ProcessLifecycleCallbacks(AppLifecycleTracker less) {
        super();
        this.outer = less;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // From API 29 the pre-create hook registers PostStartCallbacks instead. Below that, the
        // report fragment's listener is pointed at the tracker's dispatch listener.
        if (Build.VERSION.SDK_INT >= 29) return;
        Fragment fragment = activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
        ((ReportingFragment) fragment).listener = this.outer.dispatchListener;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppLifecycleTracker tracker = this.outer;
        int n = tracker.resumedCount - 1;
        tracker.resumedCount = n;
        if (n != 0) return;
        Handler handler = tracker.handler;
        // The runnable is posted 700 ms after the last pause rather than run at once.
        handler.postDelayed(tracker.delayedRunnable, 700L);
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        // This callback exists only from API 29, and each activity gets its own new
        // PostStartCallbacks.
        activity.registerActivityLifecycleCallbacks(new PostStartCallbacks(this.outer));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppLifecycleTracker tracker = this.outer;
        int n = tracker.startedCount - 1;
        tracker.startedCount = n;
        if (n != 0) return;
        // With sendEvents off, the count still drops, but no event is sent and stopPending keeps
        // its value.
        if (!tracker.sendEvents) return;
        tracker.registry.handleEvent(LifecycleEvent.ON_STOP);
        tracker.stopPending = true;
    }
}

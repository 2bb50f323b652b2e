/*
 * Counts started activities after each start, and on the first start that follows a recorded stop,
 * sends ON_START to the tracker's registry. Post-resume only notifies the tracker.
 */
package unnamed;

import android.app.Activity;

public final class PostStartCallbacks
        extends ActivityCallbacksAdapter {
    final AppLifecycleTracker outer;

    public PostStartCallbacks(AppLifecycleTracker less) {
        super();
        this.outer = less;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        this.outer.activityResumed();
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        AppLifecycleTracker tracker = this.outer;
        int n = tracker.startedCount + 1;
        tracker.startedCount = n;
        // Going from 0 to 1 with stopPending set sends ON_START and clears the flag, while going
        // from 1 to 2 does nothing.
        if (n != 1) return;
        if (!tracker.stopPending) return;
        tracker.registry.handleEvent(LifecycleEvent.ON_START);
        tracker.stopPending = false;
    }
}

// Stand-in for androidx.lifecycle.ProcessLifecycleOwner; library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Counts started and resumed activities and sends the process's lifecycle events to its registry. */
public class AppLifecycleTracker {
    public int startedCount;
    public int resumedCount;
    public boolean pauseSent = true;
    public boolean stopPending = true;
    public boolean sendEvents = true;
    public final EventRegistry registry = new EventRegistry();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Object dispatchListener;
    public final Runnable delayedRunnable = () -> {
        if (resumedCount == 0) {
            pauseSent = true;
            registry.handleEvent(LifecycleEvent.ON_PAUSE);
        }
        if (startedCount == 0 && pauseSent) {
            registry.handleEvent(LifecycleEvent.ON_STOP);
            stopPending = true;
        }
    };

    public void activityResumed() {
        resumedCount++;
        if (resumedCount == 1) {
            if (pauseSent) {
                registry.handleEvent(LifecycleEvent.ON_RESUME);
                pauseSent = false;
            } else {
                handler.removeCallbacks(delayedRunnable);
            }
        }
    }

    /** The process lifecycle's events, in the order they were sent. */
    public static final class EventRegistry {
        public final List<LifecycleEvent> events = new ArrayList<>();

        public void handleEvent(LifecycleEvent event) {
            events.add(event);
        }
    }
}

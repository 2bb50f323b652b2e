// Stand-in for androidx.lifecycle.LifecycleEventObserver; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Told of each lifecycle event of its owner. */
public interface StateChangeListener {
    void onStateChanged(StageOwner owner, LifecycleEvent event);
}

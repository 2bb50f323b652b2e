// Stand-in for androidx.lifecycle.Lifecycle.Event; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The lifecycle events an observer is told about. */
public enum LifecycleEvent {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
}

// Stand-in for androidx.compose.foundation.gestures.DragEvent.DragStopped; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The drag ended; velocity is a packed androidx.compose.ui.unit.Velocity. */
public final class DragStoppedEvent extends DragEvent {
    public final long velocity;

    public DragStoppedEvent(long velocity) {
        this.velocity = velocity;
    }
}

// Stand-in for androidx.compose.foundation.gestures.DragEvent.DragDelta; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The pointer moved by delta (a packed Offset). */
public final class DragDeltaEvent extends DragEvent {
    public final long delta;

    public DragDeltaEvent(long delta) {
        this.delta = delta;
    }
}

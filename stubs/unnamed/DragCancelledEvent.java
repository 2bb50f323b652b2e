// Stand-in for androidx.compose.foundation.gestures.DragEvent.DragCancelled; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The drag was cancelled. */
public final class DragCancelledEvent extends DragEvent {
}

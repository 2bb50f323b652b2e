// Stand-in for androidx.compose.foundation.gestures.Orientation; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The axis of a drag. */
public enum DragOrientation {
    Vertical,
    Horizontal
}

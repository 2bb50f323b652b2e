// Stand-in for androidx.compose.foundation.gestures.DragScope; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The scope a drag runs in. */
public interface DragScope {
}

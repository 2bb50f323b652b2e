// Stand-in for androidx.compose.foundation.gestures.DragEvent; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An event of a drag gesture. */
public abstract class DragEvent {
}

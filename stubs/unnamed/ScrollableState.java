// Stand-in for androidx.compose.foundation.gestures.ScrollableState (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A scrollable's state. */
public interface ScrollableState {
}

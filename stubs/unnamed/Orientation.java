// Stand-in for androidx.compose.foundation.gestures.Orientation (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Scroll or layout orientation. */
public enum Orientation {
    Vertical, Horizontal
}

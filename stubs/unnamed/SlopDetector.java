// Stand-in for androidx.compose.foundation.gestures.TouchSlopDetector; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Tracks how far a pointer moved before a drag starts; held by the gesture frame (SuspendState). */
public final class SlopDetector {
}

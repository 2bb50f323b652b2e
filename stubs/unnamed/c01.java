// Stand-in for androidx.compose.foundation.gestures.FlingBehavior (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** How a scrollable flings. */
public interface c01 {
}

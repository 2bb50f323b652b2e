// Stand-in for androidx.compose.foundation's PlatformMagnifier; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A shown magnifier. */
public interface MagnifierInstance {
}

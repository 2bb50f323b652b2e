// Stand-in for a Compose UI value the draw code hands around (StreamState.request, MultiFunction's second value); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An opaque Compose UI value held by the draw code. */
public class FocusChain {
}

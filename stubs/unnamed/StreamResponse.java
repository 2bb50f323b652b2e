// Stand-in for the Compose UI value StreamState.response holds; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An opaque Compose UI value held by StreamState. */
public class StreamResponse {
}

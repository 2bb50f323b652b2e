// Stand-in for a Compose library value passed through unchanged by a ValueMapper lambda; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An opaque value. */
public interface Payload {
}

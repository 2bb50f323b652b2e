// Stand-in for a request of a Compose image-loading queue; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A request handed to the queue. */
public interface PhotoRequest {
}

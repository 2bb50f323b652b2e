// Stand-in for an item of a Compose image-loading queue; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An item handed to the queue. */
public interface PhotoItem {
}

// Stand-in for a listener of the Compose snapshot-observer internals; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A registered listener. */
public interface SyncListener {
}

// Stand-in for the host of the Compose snapshot-observer internals; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Owns the registry that listeners are removed from. */
public interface SyncHost {
    Registry registry();

    /** The registered listeners. */
    interface Registry {
        void unregister(SyncListener listener);
    }
}

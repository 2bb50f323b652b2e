// Stand-in for a Compose internal object that registered a listener; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Something that can take its listener off again. */
public interface ListenerOwner {
    void detach();
}

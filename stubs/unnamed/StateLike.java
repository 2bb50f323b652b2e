// Stand-in for a Compose state-holder interface (gives the object that holds the state); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Something that gives its state object. */
public interface StateLike {
    Object getState();
}

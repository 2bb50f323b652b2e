// Stand-in for the library type StateHolder2 holds; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A source of state that StateHolder2 keeps. */
public interface StateSource {
}

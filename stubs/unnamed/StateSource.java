// Stand-in for the library type StateSourceHolder holds; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A source of state that StateSourceHolder keeps. */
public interface StateSource {
}

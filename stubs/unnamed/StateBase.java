// Stand-in for the library base class StateSourceHolder extends; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Base of a holder of one state source; adds nothing of its own. */
public abstract class StateBase {
    public StateBase() {
    }
}

/*
 * Wraps one StateSource as a StateBase, keeping it in source.
 */
package unnamed;

public final class StateSourceHolder extends StateBase {
    public final StateSource source;

    public StateSourceHolder(StateSource source) {
        this.source = source;
    }
}

package unnamed;

/**
 * Only stores the given source; no behaviour is added to StateBase.
 */
public final class StateHolder2 extends StateBase {
    public final StateSource source;

    public StateHolder2(StateSource source) {
        this.source = source;
    }
}

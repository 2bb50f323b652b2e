package unnamed;

/**
 * Base type holding one store reference fixed for the instance's lifetime.
 */
public abstract class StoreHolder {
    public final ComposableLambda2 store;

    public StoreHolder(ComposableLambda2 store) {
        this.store = store;
    }
}

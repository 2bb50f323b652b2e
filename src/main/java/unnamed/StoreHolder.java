/*
 * Abstract base that holds a two-argument function for subclasses.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public abstract class StoreHolder {
    public final Function2 store;

    public StoreHolder(Function2 store) {
        this.store = store;
    }
}

// Stand-in for androidx.compose.runtime.ValueHolder-like holders (a value, or one made by a factory on first read); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function0;

/** Holds a value; with a factory (a Function0) and no value yet, the factory makes it on first read. */
public class ValueHolder {
    private Object value;
    private final Object factory;

    public ValueHolder() {
        this.factory = null;
    }

    public ValueHolder(Object value, Object factory) {
        this.value = value;
        this.factory = factory;
    }

    public Object getValue() {
        if (value == null && factory instanceof Function0) value = ((Function0<?>) factory).invoke();
        return value;
    }
}

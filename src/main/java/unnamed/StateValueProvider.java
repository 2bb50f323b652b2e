/*
 * Ignores its argument and returns the value of a LazyValue, built once per instance from the
 * given producer.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateValueProvider implements Function1 {

    public final LazyValue lazyValue;

    public StateValueProvider(Function0 producer) {
        this.lazyValue = new LazyValue(producer);
    }

    @Override
    public final Object invoke(Object locals) {
        return this.lazyValue.getValue();
    }
}

/*
 * Computes a value on the first getValue call and caches it, using double-checked locking on this
 * object so the initializer runs once across threads.
 */
package unnamed;

import java.io.Serializable;

public final class LazyValue implements ValueSource, Serializable {
    public kotlin.jvm.functions.Function0 initializer;
    public volatile Object cachedValue;
    public final Object lock;
    
    public LazyValue(final kotlin.jvm.functions.Function0 initializer) {
        this.initializer = initializer;
        this.cachedValue = UninitializedValue.UNINITIALIZED;
        this.lock = this;
    }
    
    @Override
    public final Object getValue() {
        Object o = this.cachedValue;
        final UninitializedValue uninitialized = UninitializedValue.UNINITIALIZED;
        // The volatile read avoids locking once a value is set. The second read inside the lock
        // catches a value stored by another thread while this one waited.
        if (o == uninitialized) {
            synchronized (this.lock) {
                o = this.cachedValue;
                if (o == uninitialized) {
                    final kotlin.jvm.functions.Function0 initializer = this.initializer;
                    initializer.getClass();
                    o = initializer.invoke();
                    this.cachedValue = o;
                    // The initializer is dropped once its result is stored. If it throws, nothing
                    // is stored and the next call runs it again.
                    this.initializer = null;
                }
            }
        }
        return o;
    }
    
    @Override
    public final String toString() {
        // Checks the cache directly, so printing never triggers initialization.
        if (this.cachedValue != UninitializedValue.UNINITIALIZED) {
            return String.valueOf(this.getValue());
        }
        return "Lazy value not initialized yet.";
    }
}

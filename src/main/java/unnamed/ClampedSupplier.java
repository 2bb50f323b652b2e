/*
 * Wraps a Function0 and acts by mode: modes 0, 1 and 2 run the source for its effect and return
 * true, and any other mode clamps the source's number into the range 0 to 1.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ClampedSupplier implements Function0 {
    public final byte mode;
    public final Function0 source;

    public ClampedSupplier(final Function0 source, final byte mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        final byte mode = this.mode;
        final Function0 source = this.source;
        switch (mode) {
            default: {
                // Example: 1.7 gives 1.0 and -0.2 gives 0.0. NaN fails both comparisons and is
                // returned as NaN.
                float floatValue = ((Number)source.invoke()).floatValue();
                if (floatValue < 0.0f) {
                    floatValue = 0.0f;
                }
                float floatValue2 = floatValue;
                if (floatValue > 1.0f) {
                    floatValue2 = 1.0f;
                }
                return floatValue2;
            }
            case 0: {
                source.invoke();
                return Boolean.TRUE;
            }
            case 1: {
                source.invoke();
                return Boolean.TRUE;
            }
            case 2: {
                source.invoke();
                return Boolean.TRUE;
            }
        }
    }
}

package unnamed;

public final class ClampedSupplier implements LayoutModifier {
    public final byte mode;
    public final LayoutModifier source;

    public ClampedSupplier(final LayoutModifier source, final byte mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object get() {
        final byte mode = this.mode;
        final LayoutModifier source = this.source;
        // Modes 0 to 2 call the source only for its effect and always return TRUE. Any other mode
        // clamps the number into 0 to 1: 1.7 gives 1.0 and -0.2 gives 0.0. NaN fails both tests
        // and passes through.
        switch (mode) {
            default: {
                float floatValue = ((Number)source.get()).floatValue();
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
                source.get();
                return Boolean.TRUE;
            }
            case 1: {
                source.get();
                return Boolean.TRUE;
            }
            case 2: {
                source.get();
                return Boolean.TRUE;
            }
        }
    }
}

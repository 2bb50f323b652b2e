package unnamed;

public final class StateValueProvider implements ValueProvider {

    public final LazyValue lazyValue;

    /**
     * The producer is wrapped once. Every invoke shares that lazy value and ignores the locals.
     */
    public StateValueProvider(Producer producer) {
        this.lazyValue = new LazyValue(producer);
    }

    @Override
    public final Object invoke(CompositionLocals locals) {
        return this.lazyValue.getValue();
    }
}

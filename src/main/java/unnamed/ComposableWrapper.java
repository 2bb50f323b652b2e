package unnamed;

public final class ComposableWrapper extends Flags implements ComposableSource {
    public final Effect content;

    /**
     * Keeps the effect as given; nothing is invoked here.
     */
    public ComposableWrapper(Effect effect) {
        this.content = effect;
    }
}

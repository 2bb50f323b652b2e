package unnamed;

public final class MutableBooleanState implements StateLike {
    public final ObservableValue valueState;
    public final ObservableValue pendingState;

    public MutableBooleanState(boolean initial) {
        this.valueState = StateFactory.create(Boolean.valueOf(initial));
        // pendingState always starts false, whatever the initial value.
        this.pendingState = StateFactory.create(Boolean.FALSE);
    }

    @Override
    public final Object getState() {
        // The state object is this holder itself.
        return this;
    }
}

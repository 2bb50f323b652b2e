package unnamed;

public final class RetryContinuation extends ix {
    public Object result;
    public final RetryOwner owner;
    public int label;

    public RetryContinuation(RetryOwner owner, hx completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object q(Object outcome) {
        this.result = outcome;
        // Sets the sign bit of label before re-entering execute, and result holds the value being
        // resumed with.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}

package unnamed;

public final class SuspendContinuation2 extends ix {
    public Object resultValue;
    public Object cachedValue;
    public int labelBits;
    public final a6 owner;

    public SuspendContinuation2(a6 parent, hx continuation) {
        this.owner = parent;
        super(continuation);
    }

    @Override
    public final Object q(Object result) {
        this.resultValue = result;
        // Stores the result, sets the top bit of labelBits, then re-enters owner.m with this
        // object.
        this.labelBits |= 0x80000000;
        return this.owner.m(null, this);
    }
}

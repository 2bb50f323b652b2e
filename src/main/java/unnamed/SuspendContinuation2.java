/*
 * Continuation used while a6.m suspends. When resumed, invokeSuspend stores the result, sets the
 * top bit of labelBits and calls owner.m again with null and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation2 extends ContinuationImpl {
    public Object resultValue;
    public Object cachedValue;
    public int labelBits;
    public final a6 owner;

    public SuspendContinuation2(a6 parent, Continuation continuation) {
        super(continuation);
        this.owner = parent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        this.labelBits |= 0x80000000;
        return this.owner.m(null, this);
    }
}

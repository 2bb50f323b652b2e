/*
 * Holds the state of a suspended MotionSolver.perform call. On resumption it stores the result,
 * sets the top bit of label and calls perform again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class SuspendContinuation extends ContinuationImpl {

    public Function1 block;
    public Object result;
    public int label;
    public final MotionSolver owner;

    public SuspendContinuation(MotionSolver owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only the top bit, so the low bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.perform(null, 0.0F, null, this);
    }
}

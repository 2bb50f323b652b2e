package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumes a suspended execute call on its owner.
 */
public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public final RetryOwner owner;
    public int label;

    public RetryContinuation(RetryOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Sets the sign bit of label before re-entering execute with this continuation, which
        // marks the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}

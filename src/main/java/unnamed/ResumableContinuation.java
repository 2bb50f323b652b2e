/*
 * Holds a suspension frame for MotionSolver.solve. On resume it keeps the result and re-enters
 * solve, passing itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MotionSolver owner;

    public ResumableContinuation(MotionSolver owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        this.result = p1;
        // Setting the sign bit of `label` marks this frame as being resumed.
        this.label |= Integer.MIN_VALUE;

        // The placeholder arguments are passed only to satisfy the signature of solve.
        return owner.solve(null, 0f, 0f, null, this);
    }
}

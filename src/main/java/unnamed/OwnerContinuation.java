/*
 * Continuation for ProcessLaunchSuspend.execute: it stores the resumed result and, with the
 * resumption bit set in label, calls execute again with itself so the suspended work goes on.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class OwnerContinuation extends BaseContinuation {
    public Object input;
    public Object result;
    public int label;
    public final ProcessLaunchSuspend owner;

    public OwnerContinuation(ProcessLaunchSuspend workerSuspend, Continuation continuation) {
        super(continuation);
        this.owner = workerSuspend;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000; // marks the call as a resumption
        return this.owner.execute(null, this);
    }
}

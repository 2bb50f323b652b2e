/*
 * Holds the saved state of a suspended collect on owner. On resume, invokeSuspend records the
 * result and calls owner.collect again with this continuation and a null collector, so the run
 * continues from the saved fields.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectContinuation extends ContinuationImpl {
    public FlowCollector flowState;
    public Function2 scope;
    public FlowCollector collector;
    public SendChannel collectorScope;
    public Object pendingValue;
    public Object resultValue;
    public int resumeState;
    public final Flow owner;

    public FlowCollectContinuation(Flow owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // Sets the sign bit and keeps the lower bits of resumeState, which hold the saved step.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}

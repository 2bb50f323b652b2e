package unnamed;

public final class ResumableContinuation2 extends ContinuationImpl {
    public FlowCollector flowState;
    public SuspendBlock scope;
    public Collector collector;
    public ChannelLike collectorScope;
    public Object pendingValue;
    public Object resultValue;
    public int resumeState;
    public final FlowCollector owner;

    public ResumableContinuation2(FlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // Setting the sign bit marks this call as a resume, so collect continues from the state
        // held in this object.
        this.resumeState |= Integer.MIN_VALUE;
        this.owner.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}

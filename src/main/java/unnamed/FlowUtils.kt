package unnamed

abstract class FlowUtils {

    companion object {
        @JvmField
        val emptyConsumer = EmptyConsumer()

        @JvmField
        val sleepFlag = ChannelFlowFlag(1)

        @JvmField
        val defaultLock = DefaultLock()

        @JvmStatic
        fun createChannelFlow(
            state: FlowState?,
            direction: FlowDirection?,
            enabled: Boolean,
            reversed: Boolean,
            interactions: FlowInteractionSource?,
        ): FlowModifier {
            return FlowModifierElement(state, direction, enabled, reversed, interactions)
        }

        /**
         * Runs a default-priority dispatch on [dispatcher] for [delta] and wraps the applied amount.
         */
        @JvmStatic
        fun measureDelay(dispatcher: DeltaDispatcher, delta: Long, continuation: BaseContinuation?): Any? {
            val frame: MeasureContinuation
            // The Int.MIN_VALUE bit marks this method's own frame re-entering. It is cleared and
            // the frame reused.
            if (continuation is MeasureContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                frame = continuation
                frame.label = continuation.label - Int.MIN_VALUE
            } else {
                frame = MeasureContinuation(continuation)
            }
            val state = frame.result
            val label = frame.label
            val holder: LongHolder
            val activeDispatcher: DeltaDispatcher
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                holder = frame.holder
                activeDispatcher = frame.dispatcher
                ResultChecks.throwOnFailure(state)
            } else {
                ResultChecks.throwOnFailure(state)
                holder = LongHolder()
                // The block writes its amount into holder, which is read only after dispatch
                // completes.
                val block = MergedSuspendBlock(dispatcher, delta, holder, null)
                frame.dispatcher = dispatcher
                frame.holder = holder
                // Label, dispatcher and holder are saved before dispatch, so a suspended dispatch
                // resumes in the label 1 branch with the same holder.
                frame.label = 1
                val outcome = dispatcher.dispatch(DispatchPriority.Default, block, frame)
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (outcome === suspended) {
                    return suspended
                }
                activeDispatcher = dispatcher
            }
            // The amount collected in holder goes through applyDelta, and that result is what gets
            // wrapped.
            val applied = activeDispatcher.applyDelta(holder.value)
            return PackedValue(applied)
        }
    }
}

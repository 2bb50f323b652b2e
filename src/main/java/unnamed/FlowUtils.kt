/*
 * Holds shared constants and two helpers. createChannelFlow wraps its arguments in a
 * FlowModifierElement. measureDelay runs a dispatch and then applies the amount it collected.
 * measureDelay is a state machine whose frame is a MeasureContinuation: label 0 starts the
 * dispatch and label 1 resumes after it. A MeasureContinuation flagged with the sign bit of label
 * is reused, and any other continuation gets a new frame.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref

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
        fun measureDelay(dispatcher: DeltaDispatcher, delta: Long, continuation: Continuation<*>?): Any? {
            val frame: MeasureContinuation
            // The sign bit is set only by MeasureContinuation.invokeSuspend. Subtracting it
            // restores the saved label, so Int.MIN_VALUE or 1 becomes 1.
            if (continuation is MeasureContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                frame = continuation
                frame.label = continuation.label - Int.MIN_VALUE
            } else {
                frame = MeasureContinuation(continuation)
            }
            val state = frame.result
            val label = frame.label
            val holder: Ref.LongRef
            val activeDispatcher: DeltaDispatcher
            if (label != 0) {
                if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                holder = frame.holder
                activeDispatcher = frame.dispatcher
                ResultChecks.throwOnFailure(state)
            } else {
                ResultChecks.throwOnFailure(state)
                // holder collects the amount during the dispatch; block receives it together with
                // dispatcher and delta.
                holder = Ref.LongRef()
                val block = MergedSuspendBlock(dispatcher, delta, holder, null)
                frame.dispatcher = dispatcher
                frame.holder = holder
                // The frame fields and label are saved before dispatching, because a suspended
                // dispatch resumes through the frame and reads them back at label 1.
                frame.label = 1
                val outcome = dispatcher.dispatch(DispatchPriority.Default, block, frame)
                val suspended = COROUTINE_SUSPENDED
                if (outcome === suspended) {
                    return suspended
                }
                activeDispatcher = dispatcher
            }
            // Both paths end here: the collected holder.element goes through applyDelta, and the
            // result is wrapped in PackedValue.
            val applied = activeDispatcher.applyDelta(holder.element)
            return PackedValue(applied)
        }
    }
}

// Stand-in for the compiled-form frame of a Compose foundation scroll suspend function; library code, not rebuilt: only the members the app's files call.
/** The frame of [FlowUtils.measureDelay]: the dispatcher and amount holder saved across the dispatch. */
class MeasureContinuation(completion: Continuation<*>?) : BaseContinuation(completion) {
    lateinit var dispatcher: DeltaDispatcher

    lateinit var holder: Ref.LongRef

    /**
     * Stores the result and sets the sign bit so measureDelay reuses this frame. The 0L delta is
     * not read on the label-1 path.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return FlowUtils.measureDelay(dispatcher, 0L, this)
    }
}

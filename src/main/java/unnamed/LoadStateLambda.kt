/*
 * Runs one suspend job per type, taking a single continuation argument. The first pass starts the
 * job and returns COROUTINE_SUSPENDED if the runner suspends; the resumed pass, with resumed true,
 * finishes it. invoke builds a new task from receiver, argument and extra with the given
 * continuation, so the instance invoke is called on does not run. The three jobs share no state,
 * and each casts the captured values to the types its branch needs.
 */
package unnamed

import androidx.compose.runtime.MutableState
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The type field selects the work: 0 drags a DragState, 1 drags an AnchoredState and then settles
 * it on argument, 2 pairs with the computer at the "_url" of argument using the code in extra and
 * then clears that code.
 */
class LoadStateLambda(
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?,
    completion: Continuation<*>?,
    @JvmField val type: Byte,
) : BaseSuspendTask(1, completion), Function1<Any?, Any?> {

    /**
     * Set just before each suspending call, so a later invokeSuspend with resumed true skips the
     * start-up work.
     */
    @JvmField
    var resumed = false

    /**
     * The casts check receiver against each branch's type before the new task is built, so a
     * mismatched receiver fails here.
     */
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        return when (type.toInt()) {
            0 -> {
                val completion = p1 as Continuation<*>?
                LoadStateLambda(receiver as DragState?, argument, extra as DragBlock?, completion, 0).invokeSuspend(unit)
            }
            1 -> {
                val completion = p1 as Continuation<*>?
                LoadStateLambda(receiver as AnchoredState?, argument, extra as DragBlock?, completion, 1).invokeSuspend(unit)
            }
            else -> {
                val completion = p1 as Continuation<*>?
                @Suppress("UNCHECKED_CAST")
                LoadStateLambda(
                    receiver as ComputerConnection?,
                    argument as JSONObject?,
                    extra as MutableState<String>?,
                    completion,
                    2,
                ).invokeSuspend(unit)
            }
        }
    }

    /**
     * Copies all captured values and the type onto a new task bound to completion.
     */
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> =
        LoadStateLambda(receiver, argument, extra, completion, type)

    override fun invokeSuspend(state: Any?): Any? {
        // Stays Unit unless the job suspends; for type 0 the return value of DragRunner.drag
        // decides this.
        var outcome: Any? = Unit
        val value = argument
        val owner = receiver
        val suspended = COROUTINE_SUSPENDED
        val block = extra
        when (type.toInt()) {
            0 -> {
                val dragState = owner as DragState
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(state)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(state)
                    dragState.updateTarget(value)
                    val onStart = DragStateLambda(dragState, 3)
                    val body = DragBlockLambda(block as DragBlock?, dragState, null, 4)
                    resumed = true
                    // For type 0 the task ends as soon as the drag returns; only a suspended
                    // result is passed up as COROUTINE_SUSPENDED.
                    if (DragRunner.drag(onStart, body, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val anchoredState = owner as AnchoredState
                val wasResumed = resumed
                if (wasResumed) {
                    if (!wasResumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(state)
                } else {
                    ResultChecks.throwOnFailure(state)
                    anchoredState.dragTarget.value = value
                    val onStart = AnchoredStateLambda(anchoredState, 2)
                    val body = DragBlockLambda(block as DragBlock?, anchoredState, null, 5)
                    resumed = true
                    if (AnchoredRunner.drag(onStart, body, this) === suspended) {
                        return suspended
                    }
                }
                // Moves to the anchor of the new value once the change is confirmed
                if (anchoredState.confirmChange.invoke(value) as Boolean) {
                    // Reached both when the drag finishes at once and on resume. If confirmChange
                    // returns false, the position, current and target stay as they were.
                    val position = anchoredState.anchors().positionOf(value)
                    anchoredState.dragScope.dragTo(position, anchoredState.lastVelocity.floatValue)
                    // current and target are both set to value only after dragTo returns.
                    anchoredState.currentValue.value = value
                    anchoredState.targetValue.value = value
                }
                return outcome
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val urlState = block as MutableState<String>
                val wasResumed = resumed
                if (wasResumed) {
                    if (!wasResumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(state)
                } else {
                    ResultChecks.throwOnFailure(state)
                    val sender = owner as ComputerConnection
                    // Only the "_url" of argument is sent, as a one-item list.
                    val urls = listOf(JsonUtils.text(value as JSONObject, "_url", Int.MAX_VALUE))
                    val text = urlState.value
                    resumed = true
                    // The pairing call runs with this task as its continuation. On suspension, the
                    // resume re-enters with resumed true and goes straight to clearing the code.
                    if ((suspend { sender.pairDevice(urls, text) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                // Reached only when pairDevice returned, or resumed without ResultChecks throwing,
                // so the code stays in place if the call throws.
                urlState.value = ""
                return outcome
            }
        }
    }
}

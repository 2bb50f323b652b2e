/*
 * Sends the mapped value of inputComponent to scope's updates channel as a resumable task; both
 * variants do the same work. invoke creates a copy bound to the given continuation and starts it.
 * If send suspends, the task returns COROUTINE_SUSPENDED. The later resume only passes the state
 * through ResultChecks.throwOnFailure and ends with Unit.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ScaleFloatLambda(
    @JvmField val scope: ScaleState,
    @JvmField val inputComponent: ScaleInput,
    completion: Continuation<*>?,
    @JvmField val variant: Byte,
) : BaseSuspendTask(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Set before send, so the resumed pass skips the send instead of sending the value twice.
     */
    @JvmField
    var resumed = false

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val taskScope = p1 as CoroutineScope?
        val completion = p2 as Continuation<*>?
        return when (variant.toInt()) {
            0 -> (create(completion, taskScope) as ScaleFloatLambda).invokeSuspend(unit)
            else -> (create(completion, taskScope) as ScaleFloatLambda).invokeSuspend(unit)
        }
    }

    /**
     * Keeps variant so the copy runs the same branch; the value argument is not stored.
     */
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        return when (variant.toInt()) {
            0 -> ScaleFloatLambda(scope, inputComponent, completion, 0)
            else -> ScaleFloatLambda(scope, inputComponent, completion, 1)
        }
    }

    override fun invokeSuspend(state: Any?): Any? {
        var outcome: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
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
                    // inputComponent.value is read when this pass runs, not when the task was
                    // created, so the current value is sent.
                    val updates = scope.updates
                    // Sends the mapped input value to the scale's channel
                    val mapped = ScaleMapper.INSTANCE.map(inputComponent.value)
                    resumed = true
                    // A send that does not suspend leaves outcome as Unit, and the task completes
                    // within this call.
                    if (updates.send(this, mapped) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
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
                    val updates = scope.updates
                    val mapped = ScaleMapper.INSTANCE.map(inputComponent.value)
                    resumed = true
                    if (updates.send(this, mapped) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}

// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda (internal to the Kotlin stdlib, so Kotlin sources cannot extend it); library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the compiled-form suspend lambdas: a subclass keeps its own resume state, makes a fresh
 * copy for each call in create and runs its body in invokeSuspend. A resume runs the body again
 * with the value (or the failure, in compiled form) and, once the body no longer suspends, hands
 * its outcome to the completion.
 */
abstract class BaseSuspendTask(val arity: Int, completion: Continuation<*>?) : Continuation<Any?>, SuspendTaskContract {
    @Suppress("UNCHECKED_CAST")
    private val completion = completion as Continuation<Any?>?

    override val context: CoroutineContext
        get() = completion!!.context

    override fun resumeWith(result: Result<Any?>) {
        val state: Any? = result.exceptionOrNull()?.let { ResultChecks.failure(it) } ?: result.getOrNull()
        val outcome = try {
            val value = invokeSuspend(state)
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (t: Throwable) {
            Result.failure(t)
        }
        completion!!.resumeWith(outcome)
    }
}

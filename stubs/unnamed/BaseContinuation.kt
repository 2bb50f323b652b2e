// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (internal to the Kotlin stdlib); library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The frame of a compiled-form suspend function: [result] holds what it was resumed with (the
 * value, or the failure in compiled form) and [label] the resume point. A subclass's
 * invokeSuspend calls the function again with this frame; once it no longer suspends, its
 * outcome goes to the completion.
 */
abstract class BaseContinuation(completion: Continuation<*>?) : Continuation<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val completion = completion as Continuation<Any?>?

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    abstract fun invokeSuspend(result: Any?): Any?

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

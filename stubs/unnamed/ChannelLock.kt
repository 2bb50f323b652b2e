// Stand-in for kotlinx.coroutines.sync.Mutex in the compiled form its callers use; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A mutex whose lock takes the caller's continuation and may return COROUTINE_SUSPENDED. */
class ChannelLock {
    private val mutex = Mutex()

    fun lock(continuation: Continuation<*>): Any? {
        val body: suspend () -> Unit = { mutex.lock() }
        @Suppress("UNCHECKED_CAST")
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    fun unlock(owner: Any?) {
        mutex.unlock(owner)
    }
}

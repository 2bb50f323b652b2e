// Stand-in for kotlin.coroutines.jvm.internal.RestrictedSuspendLambda (internal to the Kotlin stdlib); library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** A restricted suspend lambda (a sequence builder body): it runs with no coroutine context. */
abstract class RestrictedSuspendTask(completion: Continuation<*>?) : BaseSuspendTask(2, completion) {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}

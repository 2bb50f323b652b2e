// Stand-in for a shrunk (merged) Compose foundation suspend lambda class; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A merged task run with withContext: owner [a], block [b], case [variant]. The library's body
 * (a text session range request) is not rebuilt: no app job reaches it, and it gives no range.
 */
class p4(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    completion: Continuation<*>?,
    @JvmField val variant: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = null
}

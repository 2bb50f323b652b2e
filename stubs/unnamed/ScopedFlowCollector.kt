// Stand-in for a Compose flow collector bound to a coroutine scope; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Receives each value of a flow inside [scope]; the stand-in keeps the last one. */
class ScopedFlowCollector(
    @JvmField val scope: CoroutineScope,
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val completion: Continuation<*>?,
) : FlowCollector<Any?> {
    @JvmField var last: Any? = null

    override suspend fun emit(value: Any?) {
        last = value
    }
}

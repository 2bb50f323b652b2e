// Stand-in for the Compose foundation wait for the next drag event; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

/** Waits for the next event of [channel]. */
class DragChangeReceive(
    @JvmField val channel: Any?,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = (channel as ReceiveChannel<*>).receive()
}

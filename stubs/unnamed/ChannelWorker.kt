// Stand-in for a Compose node that handles queued requests one at a time; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

/** Receives items from [channel] and handles each against the [target] current when it came. */
abstract class ChannelWorker {
    @JvmField
    var activeJob: Job? = null

    @JvmField
    var target: Any? = null

    @JvmField
    val channel = Channel<Any?>(Channel.UNLIMITED)

    /** Handles one item (compiled form: may return COROUTINE_SUSPENDED). */
    abstract fun handle(target: Any?, item: Any?, completion: Continuation<Any?>): Any?
}

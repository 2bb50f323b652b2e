// Stand-in for the state of a Compose foundation drag in progress; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel

/** The drag target [a], velocity trackers [e] and the event channel [f]. */
class DragRunState(@JvmField val a: DragTarget, @JvmField val e: VelocityPair, @JvmField val f: Any?) {
    companion object {
        /** The next event already waiting in [channel], or null. */
        @JvmStatic fun e(channel: Any?): DragChange? =
            (channel as ReceiveChannel<*>).tryReceive().getOrNull() as DragChange?
    }
}

// Stand-in for a Compose foundation scale (transform) state; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlin.coroutines.Continuation

/** A scale state: mapped input values are sent into [updates]. */
class ScaleState(@JvmField val updates: Updates) {
    /** The channel of updates, in compiled form: send suspends through [continuation]. */
    interface Updates {
        fun send(continuation: Continuation<*>, value: Any?): Any?
    }
}

// Stand-in for a Compose foundation drag internal; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlin.coroutines.Continuation

/** The block a drag runs, with its owner and the event that started it. */
open class DragBlock(@JvmField val owner: Any?, @JvmField val event: Any?, @JvmField val completion: Continuation<*>?)

// Stand-in for the Compose foundation text classification session implementation; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlin.coroutines.CoroutineContext

/** A text session: its work context [a]; [d] hands it a text and a packed range. */
abstract class oc1(@JvmField val a: CoroutineContext) : lc1 {
    abstract suspend fun d(text: String, range: Long)
}

// Stand-in for a Compose foundation pointer/position node; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlinx.coroutines.CoroutineScope

/** A node whose callback [P] receives a packed position, run in a scope. */
abstract class a50 {
    abstract suspend fun P(scope: CoroutineScope, position: Offset)
}

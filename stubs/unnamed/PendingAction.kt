// Stand-in for a Compose pending (awaited) action; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlinx.coroutines.CompletableDeferred

/** An action shown until [done] completes. */
class PendingAction {
    @JvmField
    val done = CompletableDeferred<Any?>()
}

// Stand-in for the Compose text toolbar's menu request (closed when the menu goes away); library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlinx.coroutines.CompletableDeferred

/** A shown menu: [waiter] completes when the menu is closed. */
class Tracker {
    @JvmField
    val waiter = CompletableDeferred<Unit>()
}

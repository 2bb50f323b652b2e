// Stand-in for Compose foundation's show-toolbar coroutine; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlin.coroutines.Continuation

/** Shows the toolbar of [node]. */
class ShowToolbarTask(@JvmField val node: ToolbarNode, @JvmField val toolbar: TextToolbar, @JvmField val completion: Continuation<*>?, @JvmField val kind: Byte) {
    suspend fun run() {
        toolbar.showMenu()
    }
}

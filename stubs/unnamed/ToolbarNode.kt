// Stand-in for Compose foundation's text-toolbar modifier node; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope

/** The node that shows the text toolbar; [job] is the running show task. */
class ToolbarNode {
    @JvmField var isAttached = false
    @JvmField var job: Job? = null
    @JvmField var needsPositionDispatch = false
    @JvmField val locals: MutableMap<Any?, Any?> = HashMap()
    private val coroutineScope = MainScope()

    fun scope(): CoroutineScope = coroutineScope
}

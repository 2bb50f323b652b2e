// Stand-in for androidx.compose.ui.Modifier.Node; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** A modifier node: the coroutine scope its work runs in, and the detach callback. */
abstract class LabelBase {
    private var coroutineScope: CoroutineScope? = null

    /** The node's coroutine scope (Modifier.Node.coroutineScope), made on first use. */
    fun scope(): CoroutineScope =
        coroutineScope ?: CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).also { coroutineScope = it }

    open fun onDetach() {
    }

    open fun onAttach() {
    }

    // Modifier.Node chain fields the focus search reads: the node itself, attached, the next node, kind bits.
    @JvmField var node: LabelBase = this
    @JvmField var isAttached: Boolean = false
    @JvmField var next: LabelBase? = null
    @JvmField var kindSet: Int = 0
    @JvmField var childKinds: Int = 0
}

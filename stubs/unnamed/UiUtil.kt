// Stand-in for Compose UI's small helpers; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.os.Bundle

/** Small helpers. */
object UiUtil {
    @JvmStatic fun bundleOf(): Bundle = Bundle()

    /** Whether the node matters to accessibility: it has semantics properties. */
    @JvmStatic fun importanceOf(node: SemNode): Boolean = node.config().props.isNotEmpty()

    @JvmStatic fun isHidden(node: SemNode): Boolean = node.config().props.containsKey("InvisibleToUser")
}

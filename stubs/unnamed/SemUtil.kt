// Stand-in for Compose UI's semantics helper functions; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.content.res.Resources

/** Reads semantics properties of a node. */
object SemUtil {
    @JvmStatic fun isEnabled(node: SemNode): Boolean = !node.config().props.containsKey("Disabled")
    @JvmStatic fun isImportant(node: SemNode): Boolean = node.config().props.isNotEmpty()
    @JvmStatic fun textOf(node: SemNode): RichText? =
        (node.config().props[SemProps.EditableText] ?: (node.config().props[SemProps.Text] as List<*>?)?.firstOrNull()) as RichText?
    @JvmStatic fun stateDescriptionOf(node: SemNode, resources: Resources): CharSequence? = node.config().props["StateDescription"] as CharSequence?
    @JvmStatic fun isToggleable(node: SemNode): Boolean = node.config().props.containsKey(SemProps.ToggleableState)
    @JvmStatic fun get(array: LabelArray, key: Int): Any? = array.get(key)
    @JvmStatic fun isScreenReaderFocusable(node: SemNode, resources: Resources): Boolean = node.config().isMerging
}

// Stand-in for Compose UI's collection of a node's semantics settings; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Collects the semantics settings of a layout node. */
object NodeProperties {
    @JvmStatic fun collect(node: TreeNode?, mergeDescendants: Boolean): SemanticsConfigRef? = node?.config()
}

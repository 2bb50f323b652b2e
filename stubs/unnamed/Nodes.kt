// Stand-in for Compose UI's lookup of a modifier node's layout node; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The layout node a modifier node is attached to; nodes are not attached here. */
object Nodes {
    @JvmStatic fun ownerOf(node: ElementNode): TreeNode? = null
}

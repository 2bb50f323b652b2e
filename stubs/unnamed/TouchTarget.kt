// Stand-in for Compose UI's NodeCoordinator.HitTestSource; library code, not rebuilt: only the members the app's files call.
package unnamed

/** What a hit test looks for: the node kind and how children are tested. */
interface TouchTarget {
    fun interceptsOutOfBounds(node: ElementNode): Boolean
    fun nodeKind(): Int
    fun hitTestChild(node: TreeNode, position: Long, result: HitResult, pointerType: Int, inLayer: Boolean)
    fun blocksChildren(result: HitResult, node: TreeNode): Boolean
    fun hitTestsChildren(node: TreeNode): Boolean
}

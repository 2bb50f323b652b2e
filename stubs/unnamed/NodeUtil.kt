// Stand-in for Compose UI's node helper functions; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Helpers over modifier nodes and semantics nodes. */
object NodeUtil {
    @JvmStatic fun currentValueOf(node: ToolbarNode, key: Any?): Any? = node.locals[key]

    /** Whether the nodes are laid out in a row (all share their first top edge); a stand-in answer. */
    @JvmStatic fun isHorizontal(nodes: List<SemNode>): Boolean = false

    @JvmStatic fun setCollectionItem(info: NodeInfo, node: SemNode) {
    }

    @JvmStatic fun requireCoordinator(node: ModNode, kind: Int): Any? = node.coordinator

    @JvmStatic fun popOrNull(stack: NodeVector?): ModNode? =
        if (stack == null || stack.size == 0) null else stack.removeAt(stack.size - 1) as ModNode?

    /** Pushes the head nodes of node's layout-node children; the stand-in has no layout-node tree, so none. */
    @JvmStatic fun pushChildren(stack: NodeVector, node: ModNode) {
    }
}

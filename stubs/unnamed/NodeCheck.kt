// Stand-in for a Compose UI predicate over modifier nodes; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Tells whether a node counts ([acceptsNode]). */
interface NodeCheck {
    fun acceptsNode(node: ElementNode): Boolean
}

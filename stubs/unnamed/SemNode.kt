// Stand-in for Compose UI's SemanticsNode; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A semantics node: its id, layout node, configs, parent and children. */
class SemNode(@JvmField val id: Int, @JvmField val layoutNode: SemLayoutNode, @JvmField val unmergedConfig: SemConfig) {
    @JvmField var parentNode: SemNode? = null
    @JvmField val children: MutableList<SemNode> = ArrayList()
    @JvmField var fake = false
    @JvmField val layer = SemCoordinator()

    fun config(): SemConfig = unmergedConfig

    fun parent(): SemNode? = parentNode

    fun isFake(): Boolean = fake

    fun coordinator(): SemCoordinator = layer

    companion object {
        /** The children of [node]; [flags] picks which (merged, fake...), unused here. */
        @JvmStatic
        fun childrenOf(flags: Int, node: SemNode): List<SemNode> = node.children
    }
}

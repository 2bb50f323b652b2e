// Stand-in for Compose UI's Modifier.Node; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A modifier node in a chain: kind bits, the aggregate bits of it and the nodes after it, the next node. */
open class ModNode {
    @JvmField var kinds = 0
    @JvmField var aggregateKinds = 0
    @JvmField var child: ModNode? = null
    @JvmField var coordinator: Any? = null
    @JvmField var node: ModNode = this
    @JvmField var attached = false
}

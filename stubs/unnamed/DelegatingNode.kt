// Stand-in for Compose UI's DelegatingNode; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A modifier node that delegates to a chain of nodes. */
open class DelegatingNode : ModNode() {
    @JvmField var delegateHead: ModNode? = null
}

// Stand-in for Compose UI's NodeChain; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The modifier nodes of a layout node, from [head]. */
class NodeChain {
    @JvmField var head: ModNode? = ModNode()
}

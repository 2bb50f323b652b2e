// Stand-in for Compose UI's LayoutNode as hit testing sees it; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A layout node: its coordinator [chain] and its semantics settings ([config]). */
class TreeNode {
    @JvmField val chain: NodeChainRef = NodeChainRef()
    @JvmField var semantics: SemanticsConfigRef? = null

    fun config(): SemanticsConfigRef? = semantics
}

// Stand-in for androidx.compose.ui.node.DelegatingNode (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed

/** A node that delegates to a chain of nodes, starting at [t]. */
abstract class u00 : ky0() {
    @JvmField
    var t: ky0? = null
}

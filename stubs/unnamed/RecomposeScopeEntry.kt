// Stand-in for the runtime's RecomposeScopeImpl; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A recompose scope and the owner [a] that invalidates it. */
class RecomposeScopeEntry {
    @JvmField var a: ScopeOwnerRef? = null
}

// Stand-in for the runtime's RecomposeScopeOwner; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Invalidates a scope ([s]) for an optional changed instance. */
interface ScopeOwnerRef {
    fun s(scope: RecomposeScopeEntry, instance: Any?): Any?
}

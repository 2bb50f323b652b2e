// Stand-in for Compose UI's SemanticsOwner; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Owns the semantics tree. */
class SemanticsOwner(@JvmField val rootNode: SemNode) {
    fun root(): SemNode = rootNode
}

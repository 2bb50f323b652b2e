// Stand-in for Compose UI's NodeCoordinator (transparency only); library code, not rebuilt: only the members the app's files call.
package unnamed

/** The layer of a node. */
class SemCoordinator(@JvmField var transparent: Boolean = false) {
    fun isTransparent(): Boolean = transparent
}

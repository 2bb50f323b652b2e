// Stand-in for Compose UI's GlobalPositionAwareModifierNode; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Told its coordinates after placement. */
interface PositionAwareNode {
    fun onPositioned(coordinates: Any?)
}

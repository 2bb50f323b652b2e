// Stand-in for Compose UI's LayoutNodeLayoutDelegate; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The layout state of a node. */
class LayoutDelegate {
    @JvmField var state = LayoutPhase.Idle
}

// Stand-in for Compose UI's LayoutNode.LayoutState; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Layout states of a node. */
enum class LayoutPhase { Measuring, LookaheadMeasuring, LayingOut, LookaheadLayingOut, Idle }

// Stand-in for the Compose foundation scrollable modifier element; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The scrollable element: what it scrolls, in which direction, and whether it is on or reversed. */
class FlowModifierElement(
    @JvmField val state: FlowState?,
    @JvmField val direction: FlowDirection?,
    @JvmField val enabled: Boolean,
    @JvmField val reversed: Boolean,
    @JvmField val interactions: FlowInteractionSource?,
) : FlowModifier

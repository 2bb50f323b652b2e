// Stand-in for the Compose UI Modifier type as the scrollable factory returns it; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A modifier made by the scrollable factory. */
interface FlowModifier

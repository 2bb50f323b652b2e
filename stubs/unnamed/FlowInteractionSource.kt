// Stand-in for the Compose foundation MutableInteractionSource type; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Where a scrollable modifier reports its interactions. */
interface FlowInteractionSource

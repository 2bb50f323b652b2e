// Stand-in for the Compose foundation scrollable state type; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The state a scrollable modifier scrolls. */
interface FlowState

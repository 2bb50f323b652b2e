// Stand-in for the Compose foundation scroll orientation type; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The direction a scrollable modifier scrolls in. */
interface FlowDirection

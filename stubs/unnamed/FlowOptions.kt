// Stand-in for Compose library state stream options; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Options of a combined state; not read. */
interface FlowOptions

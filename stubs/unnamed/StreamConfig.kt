// Stand-in for a Compose library state stream configuration; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The configuration of a combined state; not read. */
interface StreamConfig

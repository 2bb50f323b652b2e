// Stand-in for a Compose foundation fling job argument; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The second argument a fling job receives; not read. */
interface FlingExtra

// Stand-in for the Compose foundation text classification session type; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A text session. */
interface lc1

// Stand-in for a Compose foundation context/settings key; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A key that text helpers and runners are configured with. */
interface ContextKey

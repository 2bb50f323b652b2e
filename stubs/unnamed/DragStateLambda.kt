// Stand-in for a Compose foundation drag internal; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The start callback of a drag of [state]; [kind] picks the callback. */
class DragStateLambda(@JvmField val state: Any?, @JvmField val kind: Int)

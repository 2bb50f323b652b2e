// Stand-in for Compose text's FontStyle; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A font style: 0 normal, 1 italic. */
class FontSlant(@JvmField val value: Int)

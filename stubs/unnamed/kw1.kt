// Stand-in for a Compose foundation focus-on-drag pointer node; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The node: its modifier node [e], its flag [v] and the callback [u] run on a drag. */
class kw1(@JvmField val e: ky0, @JvmField val v: Boolean, @JvmField val u: () -> Unit)

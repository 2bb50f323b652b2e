// Stand-in for Compose UI's PointerInputChange; library code, not rebuilt: only the members the app's files call.
package unnamed

/** One pointer's state. */
class PointerChange(@JvmField val id: Long, @JvmField val pressed: Boolean)

// Stand-in for the Compose foundation fling ScrollScope wrapper; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The scroll scope a fling runs in: the owner, its scroll session and a kind. */
class FlingScope(@JvmField val host: FlingHost, @JvmField val session: ScrollSession, @JvmField val kind: Int)

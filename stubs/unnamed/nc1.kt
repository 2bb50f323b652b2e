// Stand-in for a shrunk (merged) Compose foundation suspend lambda class (its captured values); library code, not rebuilt: only the members the app's files call.
package unnamed

/** A merged suspend block: its captured values. */
class nc1(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
)

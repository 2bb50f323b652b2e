// Stand-in for a shrunk (merged) Compose foundation lambda class (its captured values); library code, not rebuilt: only the members the app's files call.
package unnamed

/** A merged lambda: its captured values. */
class z3(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
)

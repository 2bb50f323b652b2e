// Stand-in for a shrunk (merged) Compose library lambda class (its captured values and case); library code, not rebuilt: only the members the app's files call.
package unnamed

/** A merged lambda: its captured values and case [variant]. */
class x1(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val variant: Int,
)

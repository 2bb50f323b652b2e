// Stand-in for a shrunk (merged) Compose foundation suspend lambda class; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A merged suspend block: its captured values, read by the lambda that runs it. */
class MergedSuspendBlock(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
)

// Stand-in for Compose UI's ProgressBarRangeInfo; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A progress value within [range]. */
class ProgressRange(@JvmField val current: Float, @JvmField val range: Bounds) {
    /** The range's ends. */
    class Bounds(@JvmField val start: Float, @JvmField val end: Float)

    companion object {
        @JvmField val Indeterminate = ProgressRange(0f, Bounds(0f, 0f))
    }
}

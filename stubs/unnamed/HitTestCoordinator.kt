// Stand-in for Compose UI's NodeCoordinator as hit testing uses it; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Moves a position into its own space and hit-tests there; no pixels, so nothing is hit. */
class HitTestCoordinator {
    @JvmField var offset: Long = 0L

    fun fromParentPosition(position: Long): Long = position

    fun hitTest(source: Any?, position: Long, result: HitResult, pointerType: Int, inLayer: Boolean) {}

    companion object {
        /** The pointer-input hit-test source. */
        @JvmField val touchSource: Any = Any()
    }
}

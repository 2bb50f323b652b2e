// Stand-in for Compose foundation's drag/scroll scope; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Applies a delta ([a]) with a source kind; returns the part consumed. */
interface DragApplyScope {
    fun a(source: Int, delta: Float): Float
}

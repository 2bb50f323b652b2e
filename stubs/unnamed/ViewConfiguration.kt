// Stand-in for androidx.compose.ui.platform.ViewConfiguration; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Gesture timings and distances: [b] double-tap timeout, [c] long-press timeout, [e] touch slop. */
interface ViewConfiguration {
    fun b(): Long

    fun c(): Long

    fun e(): Float
}

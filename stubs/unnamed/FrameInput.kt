// Stand-in for the per-frame input of a Compose animation loop; library code, not rebuilt: only the members the app's files call.
package unnamed

import androidx.compose.runtime.MutableState

/** What a frame loop animates: one step per frame, and whether it has work waiting. */
interface FrameInput {
    /** Advances one frame; returns the progress left (0 when idle). */
    fun onFrame(frameTimeNanos: Long, state: MutableState<Any?>?): Float

    /** Read in a snapshot: non-zero when frames are wanted again. */
    fun pending(): Float
}

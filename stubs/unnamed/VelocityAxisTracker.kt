// Stand-in for androidx.compose.ui.input.pointer.util.VelocityTracker1D; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Records the positions ([a]) of one axis over time. */
class VelocityAxisTracker {
    @JvmField val samples = ArrayList<Pair<Long, Float>>()

    fun a(position: Float, time: Long) {
        samples.add(time to position)
        if (samples.size > 20) samples.removeAt(0)
    }
}

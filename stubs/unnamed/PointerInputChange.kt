// Stand-in for androidx.compose.ui.input.pointer.PointerInputChange; library code, not rebuilt: only the members the app's files call.
package unnamed

/**
 * One pointer's change: its id [a], uptime [b], packed position [c], whether it is pressed [d]
 * and its pointer type [i]; [a] consumes it and [c] tells whether it was consumed.
 */
class PointerInputChange(
    @JvmField val a: Long,
    @JvmField val b: Long,
    @JvmField val c: Long,
    @JvmField val d: Boolean,
    @JvmField val i: Int,
) {
    private var consumed = false

    fun a() {
        consumed = true
    }

    fun c(): Boolean = consumed
}

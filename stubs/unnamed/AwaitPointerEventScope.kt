// Stand-in for androidx.compose.ui.input.pointer.AwaitPointerEventScope; library code, not rebuilt: only the members the app's files call.
package unnamed

/**
 * The receiver of a pointer gesture: [a] awaits the next event in a pass, [e] gives the view
 * configuration and [i] the packed size of the input area.
 */
interface AwaitPointerEventScope {
    val i: Bounds

    suspend fun a(pass: PointerEventPass): Event

    fun e(): ViewConfiguration

    /** A packed integer size: width in the high 32 bits, height in the low 32 ([B]). */
    class Bounds(@JvmField val B: Long)

    /** A pointer event: its changes [a], its event type [c] and its pressed buttons [d]. */
    class Event(@JvmField val a: List<PointerInputChange>, @JvmField val c: Int, @JvmField val d: Int)
}

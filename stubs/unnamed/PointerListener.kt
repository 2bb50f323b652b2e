// Stand-in for androidx.compose.ui.node.PointerInputModifierNode; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A node that receives pointer events in each pass, and the cancellation of input. */
interface PointerListener {
    fun onPointerEvent(event: PointerEventData, pass: PointerPass, bounds: Long)

    fun onCancelInput()
}

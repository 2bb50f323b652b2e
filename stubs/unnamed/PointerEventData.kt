// Stand-in for androidx.compose.ui.input.pointer.PointerEvent; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A pointer event; [type] is the PointerEventType value (4 enter, 5 exit). */
class PointerEventData(@JvmField val type: Int)

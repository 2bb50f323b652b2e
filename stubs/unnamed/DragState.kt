// Stand-in for a Compose foundation drag internal; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A draggable state whose drag target can be set before a drag starts. */
interface DragState {
    fun updateTarget(value: Any?)
}

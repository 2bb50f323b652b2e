// Stand-in for a Compose foundation drag internal; library code, not rebuilt: only the members the app's files call.
package unnamed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/** A state that settles on anchors: its values, anchors, drag scope and last fling velocity. */
interface AnchoredState {
    /** Moves the dragged offset. */
    interface Scope {
        fun dragTo(offset: Float, velocity: Float)
    }

    val dragTarget: MutableState<Any?>
    val confirmChange: (Any?) -> Any?
    val dragScope: Scope
    val lastVelocity: MutableFloatState
    val currentValue: MutableState<Any?>
    val targetValue: MutableState<Any?>

    fun anchors(): AnchorMap<Any?>
}

// Stand-in for a Compose anchored-draggable sheet state; library code, not rebuilt: only the members the app's files call.
package unnamed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/**
 * A sheet that settles on anchors: its [anchors], drag [offset], settled and current values;
 * [refreshAnchors] gives the anchors a drag depends on, [settle] runs the drag block and
 * [confirmValueChange] accepts or refuses a new value.
 */
abstract class SwipeSheet(
    @JvmField val anchors: AnchorMap<Any?>,
    @JvmField val offset: MutableFloatState,
    @JvmField val settledValue: MutableState<Any?>,
    @JvmField val currentValue: MutableState<Any?>,
) {
    abstract fun refreshAnchors(): Any?

    abstract suspend fun settle(effect: Function3<Any?, Any?, Any?, Any?>)

    abstract fun confirmValueChange(value: Any?): Boolean
}

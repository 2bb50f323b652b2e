// Stand-in for androidx.compose.ui.MotionDurationScale; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlin.coroutines.CoroutineContext

/** The animation duration scale a coroutine context may carry (0 means animations are off). */
interface MotionDurationScale : CoroutineContext.Element {
    val scaleFactor: Float

    override val key: CoroutineContext.Key<*>
        get() = Key

    companion object Key : CoroutineContext.Key<MotionDurationScale>
}

package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class ZeroAnimation(a: RequestMapper) {
    val animation = a.toRequest(AgentUiKt.floatConverter)

    /** Last frame time; Long.MIN_VALUE while idle. */
    var lastFrameTime = Long.MIN_VALUE

    var animationState = ZERO_STATE

    /** Whether an animation back to zero is running. */
    var animating: Boolean = false

    /** The value being animated back to zero. */
    var currentValue: Float = 0f

    /** Animates [currentValue] back to 0, calling [onFrame] after each frame. */
    suspend fun animateToZero(pullBackAnimationSpec: PullBackCallback, onFrame: FrameCallback) {
        if (animating) {
            Checks.illegalState("animateToZero called while previous animation is running")
        }
        val durationScale = coroutineContext[ContextKeys.DURATION_SCALE]?.scaleFactor ?: 1f
        animating = true
        try {
            // Values under 0.01 count as settled.
            while (abs(currentValue) >= 0.01f) {
                FrameClocks.current(coroutineContext).withFrame(PullBackFrame(this, durationScale, pullBackAnimationSpec))
                onFrame()
                // With animations scaled to zero a single frame is enough.
                if (durationScale == 0f) break
            }
            // Finishes a small leftover, or the one frame taken at zero duration scale, with a
            // final settle frame.
            if (abs(currentValue) != 0f) {
                FrameClocks.current(coroutineContext).withFrame(SettleFrames(this, pullBackAnimationSpec, 20))
                onFrame()
            }
        } finally {
            // Reset even on cancellation, so the next call is not rejected as still running.
            lastFrameTime = Long.MIN_VALUE
            animationState = ZERO_STATE
            animating = false
        }
    }

    companion object {
        @JvmField
        val ZERO_STATE = FloatVector(0f)
    }
}

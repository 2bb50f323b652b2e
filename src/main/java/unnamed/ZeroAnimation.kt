package unnamed

import androidx.compose.runtime.withFrameNanos
import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class ZeroAnimation(a: RequestMapper) {
    val animation = a.toRequest(FloatConverter)

    /** Last frame time; Long.MIN_VALUE while idle. */
    var lastFrameTime = Long.MIN_VALUE

    var animationState = ZERO_STATE

    /** Whether an animation back to zero is running. */
    var animating: Boolean = false

    /** The value being animated back to zero. */
    var currentValue: Float = 0f

    /** Animates [currentValue] back to 0, calling [onFrame] after each frame. */
    suspend fun animateToZero(pullBackAnimationSpec: RequestMapper, onFrame: () -> Unit) {
        if (animating) {
            throw IllegalStateException("animateToZero called while previous animation is running")
        }
        val durationScale = coroutineContext[MotionDurationScale]?.scaleFactor ?: 1f
        animating = true
        try {
            // Values under 0.01 count as settled.
            while (abs(currentValue) >= 0.01f) {
                withFrameNanos(PullBackFrame(this, durationScale, pullBackAnimationSpec))
                onFrame()
                // With animations scaled to zero a single frame is enough.
                if (durationScale == 0f) break
            }
            // Finishes a small leftover, or the one frame taken at zero duration scale, with a
            // final settle frame.
            if (abs(currentValue) != 0f) {
                withFrameNanos(SettleFrames(this, pullBackAnimationSpec, 20))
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

// Stand-in for a Compose foundation overscroll pull-back frame lambda; library code, not rebuilt: only the members the app's files call.
/**
 * One frame of [ZeroAnimation.animateToZero]. The library's spring step (run through the
 * vectorized spec) is not rebuilt: the value settles at 0 on the frame.
 */
class PullBackFrame(
    @JvmField val owner: ZeroAnimation,
    @JvmField val durationScale: Float,
    @JvmField val spec: RequestMapper,
) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        owner.lastFrameTime = frameTimeNanos
        owner.currentValue = 0f
    }
}

// Stand-in for a Compose foundation overscroll settle frame lambda; library code, not rebuilt: only the members the app's files call.
/** The final settle frame of [ZeroAnimation.animateToZero]: the value ends at 0. */
class SettleFrames(
    @JvmField val owner: ZeroAnimation,
    @JvmField val spec: RequestMapper,
    @JvmField val kind: Int,
) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        owner.lastFrameTime = frameTimeNanos
        owner.currentValue = 0f
    }
}

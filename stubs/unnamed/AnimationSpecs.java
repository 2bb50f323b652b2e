// Stand-in for androidx.compose.animation.core's tween/spring factories (AnimationSpecKt); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** tween(...) and spring(...) with their $default masks, as the compiled code calls them. */
public final class AnimationSpecs {
    private AnimationSpecs() {
    }

    /** tween$default: bit 1 = default duration 300, bit 2 = default delay 0, bit 4 = default easing
     * (FastOutSlowInEasing, kept as null). */
    public static TweenAnimation createTween(int durationMillis, int delayMillis, Object easing, int mask) {
        return new TweenAnimation((mask & 1) != 0 ? 300 : durationMillis, (mask & 2) != 0 ? 0 : delayMillis,
                (mask & 4) != 0 ? null : easing);
    }

    /** spring$default: bit 1 = default damping 1, bit 2 = default stiffness 1500, bit 4 = no threshold. */
    public static SpringAnimation spring(float dampingRatio, float stiffness, Object visibilityThreshold, int mask) {
        return new SpringAnimation((mask & 1) != 0 ? 1.0F : dampingRatio, (mask & 2) != 0 ? 1500.0F : stiffness,
                (mask & 4) != 0 ? null : visibilityThreshold);
    }
}

// Stand-in for androidx.compose.animation.core.TweenSpec; library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.Objects;

/** tween(durationMillis, delayMillis, easing). */
public final class TweenAnimation implements AnimSpec {
    public final int durationMillis;
    public final int delayMillis;
    public final Object easing;

    public TweenAnimation(int durationMillis, int delayMillis, Object easing) {
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.easing = easing;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TweenAnimation && ((TweenAnimation) other).durationMillis == durationMillis
                && ((TweenAnimation) other).delayMillis == delayMillis && Objects.equals(((TweenAnimation) other).easing, easing);
    }

    @Override
    public int hashCode() {
        // Easing is mixed in first, so hash values differ from Compose's TweenSpec, which starts
        // from durationMillis; equal specs still hash alike.
        return (Objects.hashCode(easing) * 31 + durationMillis) * 31 + delayMillis;
    }
}

// Stand-in for androidx.compose.animation.core.SpringSpec; library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.Objects;

/** spring(dampingRatio, stiffness, visibilityThreshold). */
public final class SpringAnimation implements AnimSpec {
    public final float dampingRatio;
    public final float stiffness;
    public final Object visibilityThreshold;

    public SpringAnimation(float dampingRatio, float stiffness, Object visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SpringAnimation && ((SpringAnimation) other).dampingRatio == dampingRatio
                && ((SpringAnimation) other).stiffness == stiffness
                && Objects.equals(((SpringAnimation) other).visibilityThreshold, visibilityThreshold);
    }

    @Override
    public int hashCode() {
        return (Float.hashCode(dampingRatio) * 31 + Float.hashCode(stiffness)) * 31 + Objects.hashCode(visibilityThreshold);
    }
}

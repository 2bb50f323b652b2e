/*
 * Immutable pair of a target alpha and a finite animation spec, with value equality. Alpha is
 * compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f; the spec is compared
 * with a null-tolerant check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Fade {
    public final float alpha;
    public final FiniteAnimationSpec animationSpec;

    public Fade(float alpha2, FiniteAnimationSpec animationSpec2) {
        this.alpha = alpha2;
        this.animationSpec = animationSpec2;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Fade)) {
            return false;
        }
        if (Float.compare(this.alpha, ((Fade) object).alpha) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.animationSpec, ((Fade) object).animationSpec)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Matches equals: 31 times the alpha hash plus the spec hash. This needs a non-null
        // animationSpec.
        return this.animationSpec.hashCode() + (Float.hashCode(this.alpha) * 31);
    }

    @Override
    public final String toString() {
        return "Fade(alpha=" + this.alpha + ", animationSpec=" + this.animationSpec + ')';
    }
}

/*
 * Holds a slide offset function and the animation spec to run it with, as an immutable pair. Its
 * equality, hash and description all cover both fields.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SlideSpec {

    public final Function1 offset;

    public final AnimSpec animationSpec;

    public SlideSpec(Function1 slideOffset, AnimSpec animationSpec) {
        this.offset = slideOffset;
        this.animationSpec = animationSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SlideSpec)) {
            return false;
        }
        SlideSpec other = (SlideSpec) obj;
        // Unless the function type defines its own equals, functions compare by identity. Two
        // specs built from separate but identical lambdas are therefore unequal.
        if (!Intrinsics.areEqual(this.offset, other.offset)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.animationSpec, other.animationSpec)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Slide(slideOffset=");
        sb.append(this.offset);
        sb.append(", animationSpec=");
        sb.append(this.animationSpec);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced, so neither may be null here.
        return this.animationSpec.hashCode() + (this.offset.hashCode() * 31);
    }
}

/*
 * Node element for a thumb. Two elements are equal when interaction source, checked flag and
 * animation spec all match, and hashCode combines the same three values. During update, a change
 * of checked invalidates measurement. Animated values are created only once a start value has been
 * recorded on the node.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Element carrying the thumb's settings. create copies them into a new ThumbNode, and update
 * writes them into an existing one.
 */
final class ThumbElement extends NodeElement {
    public final Completion interactionSource;
    public final boolean checked;
    public final AnimSpec animationSpec;

    public ThumbElement(Completion interactionSource, boolean checked, AnimSpec animationSpec) {
        this.interactionSource = interactionSource;
        this.checked = checked;
        this.animationSpec = animationSpec;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ThumbElement)) {
            return false;
        }
        ThumbElement other = (ThumbElement) o;
        // interactionSource is compared with areEqual, which accepts null, but
        // animationSpec.equals is called directly, so the spec must not be null.
        return Intrinsics.areEqual(this.interactionSource, other.interactionSource)
                && this.checked == other.checked
                && this.animationSpec.equals(other.animationSpec);
    }

    @Override
    public final LabelBase create() {
        ThumbNode node = new ThumbNode();
        node.interactionSource = this.interactionSource;
        node.checked = this.checked;
        node.animationSpec = this.animationSpec;
        // NaN means no start value is known yet, so update creates no AnimatedValue until one is
        // recorded.
        node.primaryStart = Float.NaN;
        node.secondaryStart = Float.NaN;
        return node;
    }

    @Override
    public final void update(LabelBase node) {
        ThumbNode thumb = (ThumbNode) node;
        thumb.interactionSource = this.interactionSource;
        boolean newChecked = this.checked;
        // Measurement is invalidated only when checked actually flips, so repeated updates with
        // the same state do not remeasure.
        if (thumb.checked != newChecked) {
            LayoutModifierNodes.invalidateMeasure(thumb);
        }
        thumb.checked = newChecked;
        thumb.animationSpec = this.animationSpec;

        // Each animation is created at most once, from the first non-NaN start, and is never
        // replaced here.
        if (thumb.secondaryAnim == null && !Float.isNaN(thumb.secondaryStart)) {
            thumb.secondaryAnim = new AnimatedValue(thumb.secondaryStart);
        }
        if (thumb.primaryAnim == null && !Float.isNaN(thumb.primaryStart)) {
            thumb.primaryAnim = new AnimatedValue(thumb.primaryStart);
        }
    }

    @Override
    public final int hashCode() {
        int interactionHash = this.interactionSource.hashCode() * 31;
        // Computes ((source times 31) plus checked) times 31, plus spec.
        return this.animationSpec.hashCode() + (interactionHash + Boolean.hashCode(this.checked)) * 31;
    }

    @Override
    public final String toString() {
        return "ThumbElement(interactionSource=" + this.interactionSource + ", checked=" + this.checked + ", animationSpec=" + this.animationSpec + ")";
    }
}

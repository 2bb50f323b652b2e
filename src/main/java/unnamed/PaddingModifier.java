/*
 * Layout modifier node that measures its one child with constraints built from the negated
 * start-plus-end and top-plus-bottom sums. It then reports the child's size plus those sums
 * through mw.g and mw.f, and leaves placement to c. Each padding value goes through receiver.U
 * before it is summed.
 */
package unnamed;

public final class PaddingModifier extends ky0 implements LayoutModifierNode {
    public float bottomPadding;
    public float endPadding;
    public boolean rtl;
    public float startPadding;
    public float topPadding;

    @Override
    public final MeasureResult e(MeasureScope receiver, Measurable measurable, long constraints) {
        int horizontal = (receiver.U(this.startPadding) + receiver.U(this.endPadding));
        int vertical = (receiver.U(this.topPadding) + receiver.U(this.bottomPadding));
        Placeable placeable = measurable.e(mw.i(-horizontal, -vertical, constraints));
        int width = mw.g(placeable.e + horizontal, constraints);
        int height = mw.f(placeable.f + vertical, constraints);
        c cVar = new c(this, placeable, (byte) 29);
        return receiver.k0(width, height, kotlin.collections.MapsKt.emptyMap(), cVar);
    }
}

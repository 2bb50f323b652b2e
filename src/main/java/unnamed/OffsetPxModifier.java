/*
 * A modifier element that builds a ScaledLayoutNode holding the offset function and keeps the node
 * enabled; equality and hashing go by that function's identity, with a fixed true flag mixed into
 * the hash.
 */
package unnamed;

final class OffsetPxModifier extends NodeElement {
    public final kotlin.jvm.functions.Function1 offset;

    public OffsetPxModifier(kotlin.jvm.functions.Function1 offset) {
        this.offset = offset;
    }

    @Override
    public final LabelBase create() {
        ScaledLayoutNode scaledLayoutNode = new ScaledLayoutNode();
        scaledLayoutNode.owner = this.offset;
        scaledLayoutNode.enabled = true;
        return scaledLayoutNode;
    }

    @Override
    public final void update(LabelBase labelBase) {
        ScaledLayoutNode scaledLayoutNode = (ScaledLayoutNode) labelBase;
        kotlin.jvm.functions.Function1 mapper = scaledLayoutNode.owner;
        kotlin.jvm.functions.Function1 mapper2 = this.offset;
        // Placement is invalidated only when the function is a different instance or the node was
        // disabled; reusing the same lambda leaves placement untouched.
        if (mapper != mapper2 || !scaledLayoutNode.enabled) {
            NativeTypeWriter.layoutNodeOf(scaledLayoutNode).invalidatePlacement(false);
        }
        scaledLayoutNode.owner = mapper2;
        scaledLayoutNode.enabled = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        OffsetPxModifier other;
        if (obj instanceof OffsetPxModifier) {
            other = (OffsetPxModifier) obj;
        } else {
            other = null;
        }
        // Reference comparison matches update's check, so an equal but distinct function gives an
        // unequal element.
        return other != null && this.offset == other.offset;
    }

    @Override
    public final int hashCode() {
        int hash = this.offset.hashCode() * 31;
        return Boolean.hashCode(true) + hash;
    }

    @Override
    public final String toString() {
        return "OffsetPxModifier(offset=" + this.offset + ", rtlAware=true)";
    }
}

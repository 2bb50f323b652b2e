package unnamed;

/**
 * Holds a float and a flag. equals and hashCode both use both fields, so any new field must go
 * into both.
 */
public final class LayoutWeightElement extends ModifierNodeElement
{
    public final float a;
    public final boolean b;

    public LayoutWeightElement(final float a, final boolean b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        final LayoutWeightElement element = ((o instanceof LayoutWeightElement) ? ((LayoutWeightElement) o) : null);
        return element != null && this.a == element.a && this.b == element.b;
    }

    /**
     * Builds a new LayoutWeightNode with a and b copied into s and t.
     */
    @Override
    public final ky0 f() {
        final LayoutWeightNode node = new LayoutWeightNode();
        node.s = this.a;
        node.t = this.b;
        return node;
    }

    /**
     * Overwrites s and t on an existing node. ky must be an LayoutWeightNode, or the cast throws.
     */
    @Override
    public final void g(final ky0 ky) {
        final LayoutWeightNode node = (LayoutWeightNode) ky;
        node.s = this.a;
        node.t = this.b;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.b) + Float.hashCode(this.a) * 31;
    }
}

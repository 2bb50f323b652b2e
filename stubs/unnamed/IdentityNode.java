// Stand-in for the Modifier.Node an identity-equal modifier element makes; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The node of an IdentityModifierElement: the element it was made from. */
public final class IdentityNode extends ElementNode {
    public final Object element;

    public IdentityNode(Object element) {
        this.element = element;
    }
}

/*
 * A modifier element that equals only itself, while hashCode is the constant 234, so equal
 * elements still share a hash. create builds an IdentityNode bound to this element, and update
 * leaves the node unchanged.
 */
package unnamed;

public final class IdentityModifierElement extends NodeElement {
   public IdentityNode node;
   public Object state;

   @Override
   public boolean equals(Object other) {
      boolean same;
      if (other == this) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public ElementNode create() {
      return new IdentityNode(this);
   }

   @Override
   public void update(ElementNode element) {
      IdentityNode current = (IdentityNode)element;
   }

   @Override
   public int hashCode() {
      return 234;
   }
}

/*
 * A modifier element that pairs a float size with an arbitrary value and copies both onto a
 * SizeValueNode when it creates or updates one. equals needs the same class, sizes equal under
 * float ==, and equal values, with null matching null. hashCode combines the two parts in the same
 * way.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class SizeValueElement extends NodeElement {
   public final float size;
   public final Object value;

   public SizeValueElement(float size, Object value) {
      this.size = size;
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      boolean sameType = other instanceof SizeValueElement;
      Boolean matches = null;
      if (sameType) {
         matches = ((SizeValueElement)other).size == this.size && Intrinsics.areEqual(((SizeValueElement)other).value, this.value);
      }

      // A non-SizeValueElement leaves matches null, and that yields false.
      return matches != null && (Boolean)matches;
   }

   @Override
   public ElementNode create() {
      SizeValueNode node = new SizeValueNode();
      node.size = this.size;
      node.value = this.value;
      return node;
   }

   @Override
   public void update(ElementNode element) {
      SizeValueNode node = (SizeValueNode)element;
      node.size = this.size;
      node.value = this.value;
   }

   @Override
   public int hashCode() {
      int sizeHash = Float.hashCode(this.size);
      Object value = this.value;
      int valueHash;
      if (value != null) {
         valueHash = value.hashCode();
      } else {
         valueHash = 0;
      }

      // Example: for size 0 and a null value, this is Float.hashCode(0f) * 31 + 0, which is 0.
      return sizeHash * 31 + valueHash;
   }
}

/*
 * A modifier element that holds a Completion and installs it as the producer of a
 * FeedableReactiveNode. equals and hashCode depend on that value alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class ValueElement extends NodeElement {
   public final Completion value;

   public ValueElement(Completion value) {
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      }

      if(!(other instanceof ValueElement)) {
         return false;
      }

      if(!Intrinsics.areEqual(((ValueElement)other).value, this.value)) {
         return false;
      }

      return true;
   }

   @Override
   public ElementNode create() {
      FeedableReactiveNode node = new FeedableReactiveNode();
      node.producer = this.value;
      return node;
   }

   @Override
   public void update(ElementNode element) {
      FeedableReactiveNode node = (FeedableReactiveNode)element;
      Completion current = node.producer;
      Completion next = this.value;
      boolean changed;
      if(!Intrinsics.areEqual(current, next)) {
         changed = true;
      } else {
         changed = false;
      }

      // Pending work is cancelled before the producer is swapped, so work from the old producer
      // does not continue under the new one. An equal value leaves the node as it is.
      if(changed) {
         node.cancelPending();
         node.producer = next;
      }

   }

   @Override
   public int hashCode() {
      return this.value.hashCode() * 31;
   }
}

/*
 * Walks an ArrayMapStore's keys or values, or an ArraySetStore's elements, by position, with the
 * kind byte choosing the source: 0 keys, 1 values, anything else set elements. The set constructor
 * fixes kind 2. next returns the element at index and advances it. remove deletes the element last
 * returned, moves index back onto the slot that the following element shifts into, and shrinks
 * size so hasNext stays in range.
 */
package unnamed;

import java.util.Iterator;

public final class ElementIterator implements Iterator, MappedMarker {
   public byte kind;
   public Object source;
   public int index;
   /**
    * Set by next and cleared by remove, so remove may be called at most once per next.
    */
   public boolean canRemove;
   /**
    * Taken from the store when the iterator is built and afterwards changed only by this
    * iterator's own removals.
    */
   public int size;

   public ElementIterator(ArraySetStore set) {
      this(set.size);
      this.kind = 2;
      this.source = set;
   }

   public ElementIterator(int size) {
      this.size = size;
   }

   public ElementIterator(ArrayMapStore map, byte kind) {
      this(map.size);
      this.kind = kind;
      switch (kind) {
         case 1:
            this.source = map;
            return;
         default:
            this.source = map;
            return;
      }
   }

   @Override
   public final boolean hasNext() {
      boolean result;
      if (this.index < this.size) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         int position = this.index;
         byte kind = this.kind;
         Object source = this.source;
         Object element;
         switch (kind) {
            case 0:
               element = ((ArrayMapStore)source).keyAt(position);
               break;
            case 1:
               element = ((ArrayMapStore)source).valueAt(position);
               break;
            default:
               element = ((ArraySetStore)source).elements[position];
         }

         ++this.index;
         this.canRemove = true;
         return element;
      } else {
         ErrorLog.throwNoSuchElement();
         return null;
      }
   }

   @Override
   public final void remove() {
      if (this.canRemove) {
         // Example: after next returned position 2, index is 3; remove deletes slot 2 and sets
         // index to 2, so the element that moved into slot 2 comes next.
         int position = this.index - 1;
         this.index = position;
         byte kind = this.kind;
         Object source = this.source;
         switch (kind) {
            case 0:
               ((ArrayMapStore)source).removeAt(position);
               break;
            case 1:
               ((ArrayMapStore)source).removeAt(position);
               break;
            default:
               ((ArraySetStore)source).removeAt(position);
         }

         --this.size;
         this.canRemove = false;
      } else {
         ErrorLog.throwIllegalState("Call next() before removing an element.");
      }
   }
}

/*
 * Base iterator over an ArrayCollection that skips slots with a negative state and detects outside
 * changes through a modification count. When the collection is a ByteBuffer, the same int fields
 * serve as an offset and a bound.
 */
package unnamed;

import java.nio.ByteBuffer;

// collection holds a ByteBuffer for table reads or an ArrayCollection for iteration
public abstract class ByteBufferIterator {
    /**
     * Creates the shared SharedDefaults instance on first construction; the int constructor below
     * skips this step.
     */
    public ByteBufferIterator() {
        if (SharedDefaults.instance == null) SharedDefaults.instance = new SharedDefaults();
    }

    public int index;
    public int lastReturned;
    public Object collection;
    public int expectedModCount;

    /**
     * In table use, lastReturned is the base byte offset and expectedModCount the bound. With 8
     * and 6, i = 4 reads bytes 12 and 13, while i = 6 returns 0.
     */
    public int getShortAt(int i) {
        if (i < expectedModCount) {
            return ((ByteBuffer) this.collection).getShort(lastReturned + i);
        }
        return 0;
    }

    public void checkModCount() {
        if (((ArrayCollection) collection).modCount == this.expectedModCount) return;
        Failures.concurrentModification();
    }

    public void skipDeleted() {
        while (true) {
            final int current = index;
            final ArrayCollection owner = (ArrayCollection) collection;
            if (current >= owner.size || (owner.states[current] >= 0)) return;
            index = current + 1;
        }
    }

    /**
     * Compares against size only; slots with a negative state are skipped by skipDeleted, not
     * here.
     */
    public boolean hasNext() {
        return (index < ((ArrayCollection) collection).size);
    }

    public void remove() {
        final ArrayCollection owner = (ArrayCollection) collection;
        checkModCount();
        // After removal, lastReturned goes back to -1, so a second remove with no new element
        // throws. expectedModCount is resynced so this iterator's own change does not trip
        // checkModCount.
        if (lastReturned != -1) {
            owner.incrementModCount();
            owner.removeAt(lastReturned);
            lastReturned = -1;
            this.expectedModCount = owner.modCount;
            return;
        }
        Failures.illegalState("Call next() before removing element from the iterator.");
    }

    public ByteBufferIterator(int i) {}
}

// Stand-in for an androidx.collection array-backed collection as its iterators see it; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** size, per-slot states (negative = deleted), a modification count, removeAt. */
public abstract class ArrayCollection {
    public int size;
    public int[] states;
    public int modCount;

    public void incrementModCount() {
        modCount++;
    }

    public abstract void removeAt(int index);
}

// Stand-in for androidx.collection.ArraySet's storage as its iterators see it; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** size, elements and removeAt. */
public abstract class ArraySetStore {
    public int size;
    public Object[] elements;

    public abstract Object removeAt(int index);
}

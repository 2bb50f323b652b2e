// Stand-in for androidx.collection.ArrayMap's storage as its iterators see it; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** size, keyAt, valueAt and removeAt. */
public abstract class ArrayMapStore {
    public int size;

    public abstract Object keyAt(int index);

    public abstract Object valueAt(int index);

    public abstract Object removeAt(int index);
}

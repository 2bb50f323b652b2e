// Stand-in for androidx.compose.runtime.collection.MutableVector as the node stacks use it; library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.Arrays;

/** A growable array: elements and size, add, get and removeAt. */
public final class NodeList {
    public Object[] elements;
    public int size;

    public NodeList(Object[] elements) {
        this.elements = elements;
    }

    public void add(Object element) {
        if (size == elements.length) elements = Arrays.copyOf(elements, Math.max(16, size * 2));
        elements[size++] = element;
    }

    public Object get(int index) {
        return elements[index];
    }

    public Object removeAt(int index) {
        Object removed = elements[index];
        System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        elements[--size] = null;
        return removed;
    }
}

/*
 * Read-only window over a parent list. Each read goes to the parent at offset plus index, so later
 * changes in the parent show through.
 */
package unnamed;

import kotlin.collections.AbstractList;

import java.util.List;
import java.util.RandomAccess;

public final class SubListView extends AbstractList implements RandomAccess {
    public final AbstractList list;
    public final int offset;
    public final int size;

    public SubListView(AbstractList parentList, int fromIndex, int toIndex) {
        super();
        this.list = parentList;
        this.offset = fromIndex;
        // The range is checked against the parent's size before size is computed, so a bad range
        // throws and size is never negative.
        AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(fromIndex, toIndex, parentList.getSize());
        this.size = toIndex - fromIndex;
    }

    @Override // kotlin.collections.AbstractList
    public final Object get(int i) {
        int i2 = this.size;
        if (i >= 0 && i < i2) {
            return this.list.get(this.offset + i);
        }
        // Reports index and size.
        throw new IndexOutOfBoundsException("index: " + i + ", size: " + i2);
    }

    @Override // kotlin.collections.AbstractList
    public final int getSize() {
        return this.size;
    }

    @Override
    public final List subList(int i, int i2) {
        AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(i, i2, this.size);
        int i3 = this.offset;
        // Nested views point at the first parent directly. With offset 2, subList(1, 3) covers
        // parent indices 3 until 5.
        return new SubListView(this.list, i + i3, i3 + i2);
    }
}

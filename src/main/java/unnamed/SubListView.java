package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * Window onto parent indices [offset, offset + size). Reads go through the parent list.
 */
public final class SubListView extends ListBase implements RandomAccess {
    public final ListBase list;
    public final int offset;
    public final int size;

    public SubListView(ListBase parentList, int fromIndex, int toIndex) {
        super(0);
        this.list = parentList;
        this.offset = fromIndex;
        // The range is checked against the parent's current size. For fromIndex 2 and toIndex 5,
        // size is 3.
        RangeChecks.checkRange(fromIndex, toIndex, parentList.getSize());
        this.size = toIndex - fromIndex;
    }

    @Override // unnamed.ListBase
    public final Object get(int i) {
        int i2 = this.size;
        if (i >= 0 && i < i2) {
            return this.list.get(this.offset + i);
        }
        // Reports index and size. null is returned only if indexOutOfBounds returns.
        ErrorLog.indexOutOfBounds(ComposeUtils.concat("index: ", i, ", size: ", i2));
        return null;
    }

    @Override // unnamed.ListBase
    public final int getSize() {
        return this.size;
    }

    @Override
    public final List subList(int i, int i2) {
        RangeChecks.checkRange(i, i2, this.size);
        int i3 = this.offset;
        // Indices are shifted onto the parent, so nested views never stack. Offset 2 with
        // subList(1, 3) covers parent indices 3 to 5.
        return new SubListView(this.list, i + i3, i3 + i2);
    }
}

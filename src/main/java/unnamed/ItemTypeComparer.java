package unnamed;

/**
 * Compares the items at two positions, both read relative to the shared offset, in the left and
 * right sources.
 */
public final class ItemTypeComparer {
    public final ItemOwner owner;
    public LabelBase cursor;
    public int offset;
    public ItemSource left;
    public ItemSource right;
    public boolean flipped;

    public ItemTypeComparer(ItemOwner owner, LabelBase cursor, int offset, ItemSource left, ItemSource right, boolean flipped) {
        this.owner = owner;
        this.cursor = cursor;
        this.offset = offset;
        this.left = left;
        this.right = right;
        this.flipped = flipped;
    }

    /**
     * Returns true when the two items are equal or have the same runtime class. For example, with
     * offset 2, indexes 0 and 1 compare left item 2 with right item 3.
     */
    public final boolean sameTypeAt(int leftIndex, int rightIndex) {
        ItemLabel leftItem = (ItemLabel) this.left.itemAt(this.offset + leftIndex);
        ItemLabel rightItem = (ItemLabel) this.right.itemAt(this.offset + rightIndex);
        return kotlin.jvm.internal.Intrinsics.areEqual(leftItem, rightItem) || leftItem.getClass() == rightItem.getClass();
    }
}

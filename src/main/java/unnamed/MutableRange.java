/*
 * Holds an item with a start, a possibly unset end and a tag, and turns it into an immutable
 * LinkRange once the end is known. Integer.MIN_VALUE in end marks the unset state, which freeze
 * replaces with a caller-supplied default. equals, hashCode and toString all cover the four
 * fields.
 */
package unnamed;

public final class MutableRange {

    public final Object item;
    public final int start;
    /**
     * The only mutable field, so the end can be filled in after construction.
     */
    public int end;
    public final String tag;

    public MutableRange(Object item, int start, int end, int defaultsMask) {
        // When the bit worth 4 is set in defaultsMask, the passed end is discarded and the unset
        // marker is stored; the tag is always empty here. For example, mask 4 with end 9 gives end
        // MIN_VALUE, while mask 0 keeps end 9.
        this(item, start, (defaultsMask & 4) != 0 ? Integer.MIN_VALUE : end, "");
    }

    public MutableRange(Object item, int start, int end, String tag) {
        this.item = item;
        this.start = start;
        this.end = end;
        this.tag = tag;
    }

    /**
     * Fills an unset end from defaultEnd, e.g. an unset end with defaultEnd 10 gives a range
     * ending at 10; an end that is already set ignores defaultEnd.
     */
    public final LinkRange freeze(int defaultEnd) {
        int resolvedEnd = this.end;
        if (resolvedEnd == Integer.MIN_VALUE) {
            resolvedEnd = defaultEnd;
        }
        // The end is still unset only when defaultEnd is itself MIN_VALUE, and the failure is then
        // reported through ErrorLog.
        if (resolvedEnd == Integer.MIN_VALUE) {
            ErrorLog.fail("Item.end should be set first");
        }
        int rangeStart = this.start;
        String rangeTag = this.tag;
        Object rangeItem = this.item;
        return new LinkRange(rangeItem, rangeStart, resolvedEnd, rangeTag);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MutableRange)) {
            return false;
        }
        MutableRange mutableRange = (MutableRange) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.item, mutableRange.item)) {
            return false;
        }
        if (this.start != mutableRange.start) {
            return false;
        }
        if (this.end != mutableRange.end) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.tag, mutableRange.tag);
    }

    @Override
    public final int hashCode() {
        Object item = this.item;
        // A null item counts as 0. start and end are folded in with multiplier 31 through
        // MessageFormatter.hashInt, and the tag's hash is added last.
        int hash = (item == null ? 0 : item.hashCode()) * 31;
        hash = MessageFormatter.hashInt(this.start, hash, 31);
        hash = MessageFormatter.hashInt(this.end, hash, 31);
        return this.tag.hashCode() + hash;
    }

    @Override
    public final String toString() {
        Object item = this.item;
        int start = this.start;
        int end = this.end;
        String tag = this.tag;
        return "MutableRange(item=" + item + ", start=" + start + ", end=" + end + ", tag=" + tag + ")";
    }
}

/*
 * Tracks the last size, offset, matrix and packed width and height of a layer and reports whether
 * an update changed any of them; applyIfNewer forwards a transform only for newer timestamps.
 */
package unnamed;

public final class PaintState {
    public float[] matrix;
    public final TransformCache cache;
    public long lastTimestamp;
    public long size;
    public long offset;
    public long packedBounds;
    public LayerTarget target;

    public PaintState() {
        this.cache = new TransformCache();
        this.lastTimestamp = -1L;
        this.size = 0L;
        this.offset = 0L;
    }

    // Applies only when the timestamp is newer, or when the target was never updated.
    public final void applyIfNewer(LayerTarget target, long first, long second, float[] matrix, long timestamp) {
        long previous = target.lastTimestamp;
        // Timestamps are compared by their difference, and Long.MIN_VALUE marks a target that was
        // never updated. With a previous value of 100, a timestamp of 100 is skipped and 101 is
        // applied.
        if ((timestamp - previous <= 0L && previous != Long.MIN_VALUE ? 0 : 1) != 0) {
            target.lastTimestamp = timestamp;
            target.applyTransform(target.offset, target.size, first, second, matrix);
        }
    }

    public final boolean update(long offset, long size, float[] matrix, int width, int height) {
        boolean changed;
        if (!PackedValues.same(size, this.size)) {
            this.size = size;
            changed = true;
        } else {
            changed = false;
        }
        if (!PackedValues.same(offset, this.offset)) {
            this.offset = offset;
            changed = true;
        }
        // Any non-null matrix counts as a change, even the same array.
        if (matrix != null) {
            this.matrix = matrix;
            changed = true;
        }
        // Width in the high 32 bits, height in the low 32 bits.
        long packed = (long) width << 32 | height & 0xffffffffL;
        if (packed != this.packedBounds) {
            this.packedBounds = packed;
            return true;
        }
        return changed;
    }
}

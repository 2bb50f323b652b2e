// Stand-in for a Compose UI layer that takes a transform; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A layer: its offset, size, last update time, and the transform last applied. */
public class LayerTarget {
    public long lastTimestamp = Long.MIN_VALUE;
    public long offset;
    public long size;
    public float[] matrix;

    /** Takes the transform; nothing is drawn here, so it is only kept. */
    public void applyTransform(long offset, long size, long first, long second, float[] matrix) {
        this.matrix = matrix;
    }
}

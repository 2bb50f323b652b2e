// Stand-in for androidx.compose.ui.geometry.Rect; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A rectangle by its edges. */
public final class Rect {
    public static final Rect ZERO = new Rect(0.0F, 0.0F, 0.0F, 0.0F);
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public Rect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** translate(offset): the offset packs x in the high 32 bits and y in the low ones (float bits). */
    public Rect translate(long offset) {
        float x = Float.intBitsToFloat((int) (offset >>> 32));
        float y = Float.intBitsToFloat((int) offset);
        return new Rect(left + x, top + y, right + x, bottom + y);
    }
}

// Stand-in for androidx.compose.ui.geometry.Rect (readable form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A rectangle. */
public final class Bounds {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public Bounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** Rect.translate(dx, dy). */
    public Bounds translate(float dx, float dy) {
        return new Bounds(left + dx, top + dy, right + dx, bottom + dy);
    }
}

// Stand-in for androidx.compose.ui.unit.IntRect; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A rectangle by whole-pixel edges. */
public final class IntRect {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public IntRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}

// Stand-in for androidx.compose.ui.geometry Rect rounding helpers; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Rect helpers. */
public final class RectUtils {
    private RectUtils() {
    }

    /** The smallest whole-pixel rectangle holding the rect. */
    public static IntRect roundOut(Rect rect) {
        return new IntRect((int) Math.floor(rect.left), (int) Math.floor(rect.top), (int) Math.ceil(rect.right), (int) Math.ceil(rect.bottom));
    }
}

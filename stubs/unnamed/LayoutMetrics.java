// Stand-in for Compose UI text layout helpers (ellipsized line offsets); library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.graphics.Paint;
import android.text.Layout;

/** Where an ellipsized line starts and how far its ellipsis is shifted (not rebuilt: they throw if called). */
public final class LayoutMetrics {
    private LayoutMetrics() {
    }

    public static float lineStartOffset(Layout layout, int line, Paint paint) {
        throw new UnsupportedOperationException("text layout metrics are not rebuilt");
    }

    public static float ellipsisOffset(Layout layout, int line, Paint paint) {
        throw new UnsupportedOperationException("text layout metrics are not rebuilt");
    }
}

/*
 * Places popup content centered over its anchor and margin above it, with x packed into the high
 * 32 bits and y into the low. If centering overflows the left edge, the popup aligns to the
 * anchor's left; if it overflows the window's right, to the anchor's right. With no room above, it
 * goes margin below the anchor.
 */
package unnamed;

public final class PopupPositionProvider implements PopupPositioner {
    public final int margin;

    public PopupPositionProvider(int margin) {
        this.margin = margin;
    }

    @Override
    public final long align(IntBounds anchorBounds, long windowSize, LayoutDir layoutDirection, long contentSize) {
        int left = anchorBounds.left + ((anchorBounds.width() - (int) (contentSize >> 32)) / 2);
        if (left < 0) {
            left = anchorBounds.left;
        } else if (left + (int) (contentSize >> 32) > (int) (windowSize >> 32)) {
            left = anchorBounds.right - (int) (contentSize >> 32);
        }

        int top = anchorBounds.top - ((int) (contentSize & 4294967295L) + this.margin);
        if (top < 0) {
            top = anchorBounds.bottom + this.margin;
        }

        long left1 = (long) left;
        long position = (left1 << 32) | (top & 4294967295L);
        return position;
    }
}

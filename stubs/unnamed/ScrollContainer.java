// Stand-in for androidx.compose.foundation.gestures.ContentInViewNode; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A scroll container bringing requested bounds into view; the geometry is not rebuilt: those methods throw. */
public class ScrollContainer {
    /** Packed IntSize of the viewport; -1 before the container is placed. */
    public long viewportSize = -1L;
    public final RequestQueue pendingRequests = new RequestQueue();
    public boolean trackingFocus;
    public kotlin.jvm.functions.Function0 focusedBounds;

    public long scrollOffsetFor(Rect bounds, long viewport, long margin) {
        throw new UnsupportedOperationException("ScrollContainer is not rebuilt");
    }

    public long currentViewportSize() {
        throw new UnsupportedOperationException("ScrollContainer is not rebuilt");
    }

    public float computeDestination(Role coordinates, long size) {
        throw new UnsupportedOperationException("ScrollContainer is not rebuilt");
    }

    public static boolean isVisible(ScrollContainer container, Rect bounds, long a, long b, int mask) {
        throw new UnsupportedOperationException("ScrollContainer is not rebuilt");
    }
}

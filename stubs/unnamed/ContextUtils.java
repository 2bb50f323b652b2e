// Stand-in for a merged static holder of Compose UI node helpers (DrawModifierNode.invalidateDraw ...); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** invalidateDraw(node): nothing is drawn here, so there is nothing to redraw. */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static void invalidateDraw(Object node) {
    }

    /** PointerId equality: the same id value. */
    public static boolean sameId(long a, long b) {
        return a == b;
    }

    /** PointerId.toString. */
    public static String describe(long id) {
        return "PointerId(value=" + id + ")";
    }

    /** The segments of a cursor buffer up to end (not rebuilt: it throws). */
    public static java.util.List segmentsOf(CursorBuffer buffer, Object from, int end, Object tag) {
        throw new UnsupportedOperationException("segments are not rebuilt");
    }
}

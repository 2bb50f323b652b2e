// Stand-in for a merged static holder of Compose foundation layout helpers (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** q(scope, vertical, children, size): an intrinsic size of the children (not rebuilt: it throws if called). */
public final class cj1 {
    private cj1() {
    }

    public static float q(PlacementScope scope, boolean vertical, ug0[] children, float size) {
        throw new UnsupportedOperationException("flow layout intrinsics are not rebuilt");
    }

    /** Offset(x, y) packed: x's float bits high, y's low. */
    public static long b(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}

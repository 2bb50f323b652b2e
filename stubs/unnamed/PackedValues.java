// Stand-in for the value-class equals of Compose's packed IntOffset/IntSize; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Packed values are equal when their bits are. */
public final class PackedValues {
    private PackedValues() {
    }

    public static boolean same(long a, long b) {
        return a == b;
    }
}

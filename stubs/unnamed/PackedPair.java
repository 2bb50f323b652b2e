// Stand-in for a boxed Compose packed pair (IntOffset / IntSize: two ints in one long); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Two 32-bit ints packed in one long (high = first, low = second). */
public final class PackedPair {
    public final long packed;

    public PackedPair(long packed) {
        this.packed = packed;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackedPair && ((PackedPair) other).packed == packed;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }
}

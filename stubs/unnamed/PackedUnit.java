// Stand-in for androidx.compose.ui.unit.TextUnit (a value class over a long); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A text size packed in a long: bits 32..39 the unit type, the low 32 bits the float value. */
public final class PackedUnit {
    public static final PackedUnitType[] TYPES = {
            new PackedUnitType(0L), new PackedUnitType(0x100000000L), new PackedUnitType(0x200000000L)};

    public final long packed;

    public PackedUnit(long packed) {
        this.packed = packed;
    }

    public static boolean same(long a, long b) {
        return a == b;
    }

    public static long type(long packed) {
        return packed & 0xFF00000000L;
    }

    public static float value(long packed) {
        return Float.intBitsToFloat((int) packed);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackedUnit && ((PackedUnit) other).packed == packed;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }
}

// Stand-in for androidx.compose.ui.unit.TextUnitKt (packing a text unit); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Packs a value and its unit type into a TextUnit long. */
public final class UnitPacking {
    private UnitPacking() {
    }

    /** n.sp */
    public static long packInt(int value) {
        return packFloat((float) value, 0x100000000L);
    }

    public static long packFloat(float value, long type) {
        return type | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }
}

// Stand-in for androidx.compose.ui.unit.TextUnitType (a value class over a long); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The unit of a packed text unit: 0 unspecified, 1L << 32 sp, 2L << 32 em. */
public final class PackedUnitType {
    public final long type;

    public PackedUnitType(long type) {
        this.type = type;
    }

    public static boolean same(long a, long b) {
        return a == b;
    }

    public static String describe(long type) {
        return type == 0x100000000L ? "Sp" : type == 0x200000000L ? "Em" : "Unspecified";
    }
}

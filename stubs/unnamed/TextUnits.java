// Stand-in for androidx.compose.ui.unit.TextUnit's sp (getSp); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A packed sp text unit: the value's float bits with the Sp type flag. */
public final class TextUnits {
    private TextUnits() {
    }

    public static long sp(double value) {
        return 0x100000000L | (Float.floatToRawIntBits((float) value) & 0xFFFFFFFFL);
    }
}

// Stand-in for androidx.compose.ui.text.TextRange (a packed start/end pair); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A text range packed in a long: start in the high 32 bits, end in the low 32 bits. */
public final class TextRangeValue {
    public final long packed;

    public TextRangeValue(long packed) {
        this.packed = packed;
    }

    public static boolean isCollapsed(long packed) {
        return (int) (packed >> 32) == (int) packed;
    }

    public static int min(long packed) {
        return Math.min((int) (packed >> 32), (int) packed);
    }

    public static int max(long packed) {
        return Math.max((int) (packed >> 32), (int) packed);
    }

    public static String describe(long packed) {
        return "TextRange(" + (int) (packed >> 32) + ", " + (int) packed + ")";
    }

    /** Whether other is a TextRangeValue holding the same packed range. */
    public static boolean sameAs(long packed, Object other) {
        return other instanceof TextRangeValue && ((TextRangeValue) other).packed == packed;
    }
}

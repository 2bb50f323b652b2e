// Stand-in for androidx.compose.ui.text.TextRange (packed start/end); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A text range packed in a long: start in the high 32 bits, end in the low 32 bits. */
public final class TextRanges {
    public static final long EMPTY = 0L;

    private TextRanges() {}

    public static int min(long range) {
        return Math.min((int) (range >> 32), (int) range);
    }

    public static int max(long range) {
        return Math.max((int) (range >> 32), (int) range);
    }

    /** TextRange equality: the same packed value. */
    public static boolean equal(long a, long b) {
        return a == b;
    }

    /** TextRange(start, end) packed: start high, end low. */
    public static long pack(int start, int end) {
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }
}

// Stand-in for the Compose color defaults the text style code reads (Color.Black, Color.Unspecified); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Packed colors: TEXT is black (0xFF000000 in the high 32 bits), BRUSH and unspecified are 16. */
public final class ColorDefaults {
    public static final long TEXT = 0xFF000000L << 32;
    public static final long BRUSH = 16L;
    public static final int FLAG = 0;

    private ColorDefaults() {
    }
}

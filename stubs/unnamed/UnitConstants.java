// Stand-in for androidx.compose.ui.graphics.Color.Companion constants; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Color constants: UNSPECIFIED is Color.Unspecified packed (0x10); SEED is the companion touch R8 left (unused). */
public final class UnitConstants {
    public static final long UNSPECIFIED = 16L;
    public static final int SEED = 0;

    private UnitConstants() {
    }
    /** Color.toString-impl for an sRGB packed colour: "Color(r, g, b, a, sRGB IEC61966-2.1)". */
    public static String describe(long color) {
        long argb = color >>> 32;
        return "Color(" + ((argb >> 16) & 0xFF) / 255.0F + ", " + ((argb >> 8) & 0xFF) / 255.0F + ", " + (argb & 0xFF) / 255.0F
                + ", " + ((argb >> 24) & 0xFF) / 255.0F + ", sRGB IEC61966-2.1)";
    }

    /** Color.copy(alpha) for an sRGB packed colour: the alpha byte of the ARGB half replaced. */
    public static long withAlpha(float alpha, long color) {
        long argb = color >>> 32;
        long a = Math.round(Math.max(0.0F, Math.min(1.0F, alpha)) * 255.0F);
        return (((argb & 0xFFFFFFL) | (a << 24)) << 32) | (color & 0xFFFFFFFFL);
    }
}

// Stand-in for androidx.compose.ui.graphics.Color(argb) and Color.copy(alpha); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Packed colors as this project stores them: the ARGB value in the top 32 bits. */
public final class ColorOps {
    private ColorOps() {
    }

    /** Color(0xAARRGGBB). */
    public static long of(long argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }

    /** color.copy(alpha = alpha). */
    public static long copyAlpha(float alpha, long color) {
        long rgb = (color >>> 32) & 0x00FFFFFFL;
        long a = Math.round(Math.max(0.0F, Math.min(1.0F, alpha)) * 255.0F);
        return ((a << 24) | rgb) << 32;
    }
}

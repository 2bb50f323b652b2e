// Stand-in for androidx.compose.ui.graphics color math (Color.copy(alpha) for sRGB colors); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Color helpers over packed sRGB colors (ARGB in the high 32 bits). */
public final class ColorMath {
    private ColorMath() {
    }

    /** The color with its alpha multiplied by alpha (NaN or 1 leaves it as it is). */
    public static long withAlpha(float alpha, long color) {
        if (Float.isNaN(alpha) || alpha >= 1.0F || color == 16L) {
            return color;
        }
        int argb = (int) (color >>> 32);
        int a = Math.round(((argb >>> 24) & 0xFF) * Math.max(0.0F, alpha));
        return ((long) ((a << 24) | (argb & 0xFFFFFF))) << 32;
    }
}

// Stand-in for androidx.compose.ui.graphics.Color (boxed); a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

/** A boxed Compose color: value is the packed color long. */
public final class Color {
    /** Color.Black: alpha and the other channels in the top 32 bits (sRGB). */
    public static final Color BLACK = new Color(0xFF000000L << 32);

    public final long value;

    public Color(long value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Color && ((Color) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }
}

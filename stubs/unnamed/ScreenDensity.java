// Stand-in for androidx.compose.ui.unit.Density; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

/** Screen density: pixels per dp. */
public final class ScreenDensity {
    public final float density;

    public ScreenDensity(float density) {
        this.density = density;
    }

    /** Density.roundToPx(dp): dp in whole pixels. */
    public int toPx(float dp) {
        return Math.round(dp * density);
    }

    /** Density.toSize(DpSize): both dp halves in pixels; DpSize.Unspecified stays Size.Unspecified. */
    public long toSize(long dpSize) {
        if (dpSize == 0x7FC000007FC00000L) return dpSize;
        float w = Float.intBitsToFloat((int) (dpSize >> 32)) * density;
        float h = Float.intBitsToFloat((int) dpSize) * density;
        return ((long) Float.floatToRawIntBits(w) << 32) | (Float.floatToRawIntBits(h) & 0xFFFFFFFFL);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScreenDensity && ((ScreenDensity) other).density == density;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(density);
    }
}

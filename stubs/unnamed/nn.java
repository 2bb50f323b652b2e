// Stand-in for a merged static holder of Compose UI graphics helpers (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** G(canvas, offset, flags): moves the canvas to offset (not rebuilt: nothing is drawn, it throws if called). */
public final class nn {
    private nn() {
    }

    public static void G(Canvas canvas, of offset, int flags) {
        throw new UnsupportedOperationException("canvas drawing is not rebuilt");
    }

    /** Float.toStringAsFixed(1): the value rounded to one decimal, as Offset.toString prints it. */
    public static String U(float value) {
        if (Float.isNaN(value)) return "NaN";
        if (Float.isInfinite(value)) return value < 0f ? "-Infinity" : "Infinity";
        float shifted = value * 10f;
        int whole = (int) shifted;
        float decimal = shifted - whole;
        int rounded = decimal >= 0.5f ? whole + 1 : whole;
        return String.valueOf(rounded / 10f);
    }
}

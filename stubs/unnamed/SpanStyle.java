// Stand-in for androidx.compose.ui.text.SpanStyle (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A span style: color, font size, weight, style, synthesis, family, feature settings, letter spacing, baseline shift, transform, locales, background, decoration, shadow; mask = left-out arguments. */
public final class SpanStyle {
    public final long color;
    public final long fontSize;
    public final Object fontWeight;
    public final Object fontStyle;
    public final Object fontFamily;
    public final long background;
    public final Object decoration;

    public SpanStyle(long color, long fontSize, Object fontWeight, Object fontStyle, Object synthesis, Object fontFamily, Object features,
               long letterSpacing, Object baselineShift, Object transform, Object locales, long background, Object decoration,
               Object shadow, int mask) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontFamily = fontFamily;
        this.background = background;
        this.decoration = decoration;
    }
}

// Stand-in for androidx.compose.ui.text.SpanStyle (the character-level style TextStyleMerge merges); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The character style values; colors and text units are packed longs (16 / type 0 = unspecified). */
public final class TextStyleSpec {
    /**
     * Unlike SpanStyle, which compares its style values in equals and hashCode, this stub keeps
     * Object identity, so two specs built from the same values are not equal.
     */
    public final TextForeground foreground;
    public final long fontSize;
    public final FontWeightSpec fontWeight;
    public final FontStyleSpec fontStyle;
    public final FontSynthesisSpec fontSynthesis;
    public final FontFamilySpec fontFamily;
    public final String fontFeatures;
    public final long letterSpacing;
    public final BaselineShiftSpec baselineShift;
    public final GeometricTransformSpec geometricTransform;
    public final AppLocaleList localeList;
    public final long background;
    public final TextDecoration decoration;
    public final ShadowSpec shadow;
    public final PlatformStyleSpec platformStyle;
    public final DrawStyleSpec drawStyle;

    public TextStyleSpec(TextForeground foreground, long fontSize, FontWeightSpec fontWeight, FontStyleSpec fontStyle,
                         FontSynthesisSpec fontSynthesis, FontFamilySpec fontFamily, String fontFeatures, long letterSpacing,
                         BaselineShiftSpec baselineShift, GeometricTransformSpec geometricTransform, AppLocaleList localeList,
                         long background, TextDecoration decoration, ShadowSpec shadow, PlatformStyleSpec platformStyle,
                         DrawStyleSpec drawStyle) {
        this.foreground = foreground;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.fontFamily = fontFamily;
        this.fontFeatures = fontFeatures;
        this.letterSpacing = letterSpacing;
        this.baselineShift = baselineShift;
        this.geometricTransform = geometricTransform;
        this.localeList = localeList;
        this.background = background;
        this.decoration = decoration;
        this.shadow = shadow;
        this.platformStyle = platformStyle;
        this.drawStyle = drawStyle;
    }
}

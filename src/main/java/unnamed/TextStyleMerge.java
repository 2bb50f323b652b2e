/*
 * Merges optional overrides into a TextStyleSpec and interpolates packed unit values. merge treats
 * a null object, a color of 16L and a packed unit with zero type bits as unset. It returns the
 * original instance when every set value already matches; otherwise it builds a new spec that
 * takes each set value and keeps the rest. The foreground is derived separately from brush, alpha
 * and color, then reconciled with the current one. lerpUnit interpolates two packed units of one
 * type and otherwise falls back to lerpDiscrete.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class TextStyleMerge {
    public static final long defaultFontSize = UnitPacking.packInt(14);
    public static final long zeroFontSize = UnitPacking.packInt(0);
    public static final long defaultColor = ColorDefaults.TEXT;
    /**
     * Set in the static block from ColorDefaults.BRUSH: a color foreground when that color is
     * specified, and the unspecified foreground otherwise.
     */
    public static final TextForeground defaultBrush;

    static {
        final long brushColor = ColorDefaults.BRUSH;
        // 16L marks an unspecified color
        defaultBrush = brushColor != 16L ? new ColorForeground(brushColor) : UnspecifiedForeground.INSTANCE;
    }

    public static final TextStyleSpec merge(final TextStyleSpec style, final long color, final BrushSource brush, final float alpha, final long fontSize, final FontWeightSpec fontWeight, final FontStyleSpec fontStyle, final FontSynthesisSpec fontSynthesis, final FontFamilySpec fontFamily, final String fontFeatures, final long letterSpacing, final BaselineShiftSpec baselineShift, final GeometricTransformSpec geometricTransform, final AppLocaleList localeList, final long background, final TextDecoration decoration, final ShadowSpec shadow, final PlatformStyleSpec platformStyle, final DrawStyleSpec drawStyle) {
        final PackedUnitType[] types = PackedUnit.TYPES;
        // Bits 32 to 39 hold the unit type. Zero there means no font size was given, so the
        // style's own size is kept and not compared.
        final long fontSizeType = fontSize & 0xFF00000000L;
        // The style is returned as it is when every given value is unset or equal to the current one
        boolean unchanged = fontSizeType == 0L || PackedUnit.same(fontSize, style.fontSize);
        // Color is compared only when no brush is given and a color is set; when a brush is given,
        // the color argument is ignored.
        if (unchanged && brush == null && color != 16L) {
            final long currentColor = style.foreground.color();
            final int flag = ColorDefaults.FLAG;
            unchanged = color == currentColor;
        }
        // fontFamily is compared by identity, not equals. The brush check runs even for a null
        // brush, so a null brush counts as a change when the current foreground reports a brush.
        // Alpha matters only when a brush is given.
        unchanged = unchanged
                && (fontStyle == null || fontStyle.equals(style.fontStyle))
                && (fontWeight == null || fontWeight.equals(style.fontWeight))
                && (fontFamily == null || fontFamily == style.fontFamily)
                && ((letterSpacing & 0xFF00000000L) == 0L || PackedUnit.same(letterSpacing, style.letterSpacing))
                && (decoration == null || decoration.equals(style.decoration))
                && Intrinsics.areEqual(brush, style.foreground.brush())
                && (brush == null || alpha == style.foreground.alpha())
                && (fontSynthesis == null || fontSynthesis.equals(style.fontSynthesis))
                && (fontFeatures == null || fontFeatures.equals(style.fontFeatures))
                && (baselineShift == null || baselineShift.equals(style.baselineShift))
                && (geometricTransform == null || geometricTransform.equals(style.geometricTransform))
                && (localeList == null || localeList.equals(style.localeList));
        if (unchanged && background != 16L) {
            final long currentBackground = style.background;
            final int flag = ColorDefaults.FLAG;
            unchanged = background == currentBackground;
        }
        if (unchanged
                && (shadow == null || shadow.equals(style.shadow))
                && (platformStyle == null || platformStyle.equals(style.platformStyle))
                && (drawStyle == null || drawStyle.equals(style.drawStyle))) {
            return style;
        }
        final UnspecifiedForeground unspecified = UnspecifiedForeground.INSTANCE;
        TextForeground foreground;
        if (brush != null) {
            if (!(brush instanceof SolidBrush)) {
                if (!(brush instanceof ShaderBrush)) {
                    // Any brush other than SolidBrush or ShaderBrush has no foreground.
                    throw new NoWhenBranchMatchedException();
                }
                foreground = new BrushForeground((ShaderBrush) brush, alpha);
            }
            else {
                // A solid brush is folded into a plain color with the alpha applied; if the result
                // is the unspecified color, the foreground becomes unspecified.
                final long tinted = ColorMath.withAlpha(alpha, ((SolidBrush) brush).color);
                if (tinted != 16L) {
                    foreground = new ColorForeground(tinted);
                }
                else {
                    foreground = unspecified;
                }
            }
        }
        else if (color != 16L) {
            foreground = new ColorForeground(color);
        }
        else {
            foreground = unspecified;
        }
        final TextForeground current = style.foreground;
        final boolean isBrush = foreground instanceof BrushForeground;
        // Two brush foregrounds merge into the new brush with the new alpha, or with the current
        // alpha when the new one is NaN: NaN over 0.5 gives 0.5.
        if (isBrush && current instanceof BrushForeground) {
            final BrushForeground incoming = (BrushForeground) foreground;
            final float incomingAlpha = incoming.alpha;
            foreground = new BrushForeground(incoming.brush, Float.isNaN(incomingAlpha) ? ((BrushForeground) current).alpha : incomingAlpha);
        }
        else if ((!isBrush || current instanceof BrushForeground) && (!isBrush && current instanceof BrushForeground || foreground.equals(unspecified))) {
            foreground = current;
        }
        // Each argument replaces the style's value only when set. The exception is platformStyle:
        // the style's own non-null value wins, and the argument fills in only when it is null.
        return new TextStyleSpec(foreground,
                fontSizeType == 0L ? style.fontSize : fontSize,
                fontWeight == null ? style.fontWeight : fontWeight,
                fontStyle == null ? style.fontStyle : fontStyle,
                fontSynthesis == null ? style.fontSynthesis : fontSynthesis,
                fontFamily == null ? style.fontFamily : fontFamily,
                fontFeatures == null ? style.fontFeatures : fontFeatures,
                (letterSpacing & 0xFF00000000L) == 0L ? style.letterSpacing : letterSpacing,
                baselineShift == null ? style.baselineShift : baselineShift,
                geometricTransform == null ? style.geometricTransform : geometricTransform,
                localeList == null ? style.localeList : localeList,
                background == 16L ? style.background : background,
                decoration == null ? style.decoration : decoration,
                shadow == null ? style.shadow : shadow,
                style.platformStyle == null ? platformStyle : style.platformStyle,
                drawStyle == null ? style.drawStyle : drawStyle);
    }

    /**
     * A fraction below 0.5 picks the first value; 0.5 and above pick the second.
     */
    public static final Object lerpDiscrete(final Object o, final Object o2, final float n) {
        return (n < 0.5) ? o : o2;
    }

    /**
     * If either end is unset, interpolation is skipped and the value switches discretely: fraction
     * 0.3 returns start's packed value and 0.7 returns stop's.
     */
    public static final long lerpUnit(final long start, final long stop, final float fraction) {
        final PackedUnitType[] types = PackedUnit.TYPES;
        final long startType = start & 0xFF00000000L;
        if (startType != 0L) {
            final long stopType = 0xFF00000000L & stop;
            if (stopType != 0L) {
                if (startType == 0L || stopType == 0L) {
                    throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
                }
                // Both ends must share a type. Mixed types throw IllegalArgumentException before any
                // value is read.
                if (!PackedUnitType.same(PackedUnit.type(start), PackedUnit.type(stop))) {
                    throw new IllegalArgumentException("Cannot perform operation for " + PackedUnitType.describe(PackedUnit.type(start)) + " and " + PackedUnitType.describe(PackedUnit.type(stop)));
                }
                // The result is repacked with start's type bits, which equal stop's at this point.
                return UnitPacking.packFloat(Interpolation.lerp(PackedUnit.value(start), PackedUnit.value(stop), fraction), startType);
            }
        }
        return ((PackedUnit) lerpDiscrete(new PackedUnit(start), new PackedUnit(stop), fraction)).packed;
    }
}

// Stand-in for androidx.compose.material3.Typography; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

/** The M3 type scale: one text style per role, by default M3's font sizes and line heights (nothing is drawn). */
public final class TypeScale {
    public final TextFormat displayLarge;
    public final TextFormat displayMedium;
    public final TextFormat displaySmall;
    public final TextFormat headlineLarge;
    public final TextFormat headlineMedium;
    public final TextFormat headlineSmall;
    public final TextFormat titleLarge;
    public final TextFormat titleMedium;
    public final TextFormat titleSmall;
    public final TextFormat bodyLarge;
    public final TextFormat bodyMedium;
    public final TextFormat bodySmall;
    public final TextFormat labelLarge;
    public final TextFormat labelMedium;
    public final TextFormat labelSmall;

    /** Typography(displayLarge, ..., labelSmall). */
    public TypeScale(TextFormat displayLarge, TextFormat displayMedium, TextFormat displaySmall, TextFormat headlineLarge,
                     TextFormat headlineMedium, TextFormat headlineSmall, TextFormat titleLarge, TextFormat titleMedium,
                     TextFormat titleSmall, TextFormat bodyLarge, TextFormat bodyMedium, TextFormat bodySmall,
                     TextFormat labelLarge, TextFormat labelMedium, TextFormat labelSmall) {
        this.displayLarge = displayLarge;
        this.displayMedium = displayMedium;
        this.displaySmall = displaySmall;
        this.headlineLarge = headlineLarge;
        this.headlineMedium = headlineMedium;
        this.headlineSmall = headlineSmall;
        this.titleLarge = titleLarge;
        this.titleMedium = titleMedium;
        this.titleSmall = titleSmall;
        this.bodyLarge = bodyLarge;
        this.bodyMedium = bodyMedium;
        this.bodySmall = bodySmall;
        this.labelLarge = labelLarge;
        this.labelMedium = labelMedium;
        this.labelSmall = labelSmall;
    }

    /** Typography(): M3's default sizes. */
    public TypeScale() {
        this(style(57, 64), style(45, 52), style(36, 44), style(32, 40), style(28, 36), style(24, 32), style(22, 28),
                style(16, 24), style(14, 20), style(16, 24), style(14, 20), style(12, 16), style(14, 20), style(12, 16),
                style(11, 16));
    }

    /**
     * Only font size and line height are set here, while the default M3 styles also carry a font
     * family, weight and letter spacing.
     */
    private static TextFormat style(int fontSize, int lineHeight) {
        return new TextFormat(0L, TextUnits.sp(fontSize), null, null, 0L, TextUnits.sp(lineHeight));
    }
}

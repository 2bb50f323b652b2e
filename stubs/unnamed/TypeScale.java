// Stand-in for androidx.compose.material3.Typography; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

/** The M3 type scale: one text style per role (all plain styles here; nothing is drawn). */
public final class TypeScale {
    public final TextFormat displayLarge = new TextFormat();
    public final TextFormat displayMedium = new TextFormat();
    public final TextFormat displaySmall = new TextFormat();
    public final TextFormat headlineLarge = new TextFormat();
    public final TextFormat headlineMedium = new TextFormat();
    public final TextFormat headlineSmall = new TextFormat();
    public final TextFormat titleLarge = new TextFormat();
    public final TextFormat titleMedium = new TextFormat();
    public final TextFormat titleSmall = new TextFormat();
    public final TextFormat bodyLarge = new TextFormat();
    public final TextFormat bodyMedium = new TextFormat();
    public final TextFormat bodySmall = new TextFormat();
    public final TextFormat labelLarge = new TextFormat();
    public final TextFormat labelMedium = new TextFormat();
    public final TextFormat labelSmall = new TextFormat();
}

// Stand-in for androidx.compose.ui.text.font.FontFamily; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A text style attribute, compared by identity; the stand-in UI does not render it. */
public class FontFamilySpec {
    /** FontFamily.Default. */
    public static final FontFamilySpec Default = new FontFamilySpec();
}

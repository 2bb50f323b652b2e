// Stand-in for androidx.compose.ui.text.font.FontStyle (boxed, obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A font style value (1 = italic). */
public final class FontStyle {
    public final int value;

    public FontStyle(int value) {
        this.value = value;
    }
}

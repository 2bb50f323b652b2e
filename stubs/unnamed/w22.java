// Stand-in for androidx.compose.ui.text.font.FontFamily's defaults (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** c: FontFamily.Monospace. */
public final class w22 {
    public static final Object c = "Monospace";

    private w22() {
    }
}

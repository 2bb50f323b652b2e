// Stand-in for androidx.compose.ui.text.AnnotatedString (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An annotated string: its text f. */
public class AnnotatedString {
    public final String f;

    public AnnotatedString(String text) {
        this.f = text;
    }

    @Override
    public String toString() {
        return f;
    }
}

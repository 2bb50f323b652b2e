// Stand-in for androidx.compose.ui.text.input.TransformedText (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The transformed text and its offset mapping. */
public final class TransformedText {
    public final AnnotatedString text;
    public final Object offsetMapping;

    public TransformedText(AnnotatedString text, Object offsetMapping) {
        this.text = text;
        this.offsetMapping = offsetMapping;
    }
}

// Stand-in for androidx.compose.ui.text.input.TransformedText (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The transformed text and its offset mapping. */
public final class s42 {
    public final ne text;
    public final Object offsetMapping;

    public s42(ne text, Object offsetMapping) {
        this.text = text;
        this.offsetMapping = offsetMapping;
    }
}

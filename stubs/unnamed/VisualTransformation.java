// Stand-in for androidx.compose.ui.text.input.VisualTransformation (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Turns the text shown in a field into the text drawn (a = filter). */
public interface VisualTransformation {
    TransformedText a(AnnotatedString text);
}

// Stand-in for androidx.compose.ui.text.input.TextFieldValue; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The text of an editor with its selection, packed as start (high 32 bits) and end (low 32 bits). */
public final class EditorValue {
    /** The text, as the annotated string's plain text. */
    public static final class Annotated {
        public final String text;

        public Annotated(String text) {
            this.text = text;
        }
    }

    public final Annotated annotated;
    public final long selection;

    /** defaults: bit 1 set = selection left at its default (0, 0); bit 2 = no composition. */
    public EditorValue(String text, long selection, int defaults) {
        this.annotated = new Annotated(text);
        this.selection = (defaults & 2) != 0 ? 0L : selection;
    }
}

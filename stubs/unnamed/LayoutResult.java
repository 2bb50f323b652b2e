// Stand-in for androidx.compose.ui.text.TextLayoutResult; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The result of a text layout. */
public class LayoutResult {
    /** The laid-out paragraphs (MultiParagraph). */
    public ParagraphSet paragraphs;
}

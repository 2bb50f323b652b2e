// Stand-in for androidx.compose.ui.text.MultiParagraph as a text layout result holds it; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Laid-out paragraphs: the line count and each line's end offset. */
public abstract class ParagraphSet {
    public int lineCount;

    public abstract int lineEnd(int lineIndex, boolean visibleEnd);
}

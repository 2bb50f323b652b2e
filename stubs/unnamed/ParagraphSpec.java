// Stand-in for androidx.compose.ui.text.ParagraphIntrinsicInfo; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A paragraph and the text range it covers. */
public final class ParagraphSpec {
    public final ParagraphSource paragraph;
    public final int start;
    public final int end;

    public ParagraphSpec(ParagraphSource paragraph, int start, int end) {
        this.paragraph = paragraph;
        this.start = start;
        this.end = end;
    }
}

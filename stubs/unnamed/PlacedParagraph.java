// Stand-in for androidx.compose.ui.text.ParagraphInfo; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A paragraph placed in a multi-paragraph text: its text range, line range and vertical span. */
public final class PlacedParagraph {
    public final MeasuredParagraph paragraph;
    public final int startIndex;
    public final int endIndex;
    public final int startLineIndex;
    public final int endLineIndex;
    public final float top;
    public final float bottom;

    public PlacedParagraph(MeasuredParagraph paragraph, int startIndex, int endIndex, int startLineIndex, int endLineIndex,
            float top, float bottom) {
        this.paragraph = paragraph;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.startLineIndex = startLineIndex;
        this.endLineIndex = endLineIndex;
        this.top = top;
        this.bottom = bottom;
    }

    /** A rect in this paragraph moved into the whole text. */
    public Bounds toGlobal(Bounds rect) {
        return rect.translate(0f, top);
    }

    /** A rect in the whole text moved into this paragraph. */
    public Bounds toLocal(Bounds rect) {
        return rect.translate(0f, -top);
    }

    /** An offset in the whole text as an offset in this paragraph (clamped to it). */
    public int toLocalIndex(int index) {
        return Math.max(startIndex, Math.min(index, endIndex)) - startIndex;
    }

    /** A packed range in this paragraph as one in the whole text; an empty range stays empty when asked. */
    public long toGlobalRange(long range, boolean treatZeroAsNull) {
        if (treatZeroAsNull && range == TextRanges.EMPTY) return TextRanges.EMPTY;
        return TextRanges.pack((int) (range >> 32) + startIndex, (int) range + startIndex);
    }
}

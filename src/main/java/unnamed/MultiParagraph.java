/*
 * Lays out a list of paragraphs one below another and answers text queries across all of them. The
 * constructor measures each ParagraphSpec against the height and line budget still left and
 * records it as a PlacedParagraph with its character range, global line range and top and bottom.
 * It stops early once the line limit is reached, then gathers placeholder bounds in global
 * coordinates. Each query finds the right paragraph through Lookups by line index, offset or y,
 * converts to that paragraph's local coordinates, asks its layout, and shifts the answer back by
 * the paragraph's start index, start line or top. The paint methods draw the paragraphs in order
 * and move the canvas down by each paragraph's height in turn.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Shader;
import android.text.Layout;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;

public final class MultiParagraph {

    /**
     * items is read as the list of ParagraphSpec, value as the Target whose text is the whole
     * string, and extra as a list whose size sets how many placeholder entries there must be.
     */
    public final DataHolder intrinsics;
    public final int maxLines;
    /**
     * One PlacedParagraph per paragraph actually laid out, in order; it holds fewer entries than
     * intrinsics.items when the constructor stopped early.
     */
    public final ArrayList lineInfos;
    public final int lineCount;
    public final float width;
    public final float height;
    public final boolean didExceedMaxLines;
    /**
     * One entry per placeholder, in global coordinates or null, padded with nulls up to
     * intrinsics.extra's size.
     */
    public final ArrayList placeholderRects;

    /**
     * i is handed unchanged to every MeasuredParagraph; constraints must leave minWidth and
     * minHeight at zero.
     */
    public MultiParagraph(DataHolder intrinsics, long constraints, int maxLines, int i) {
        this.intrinsics = intrinsics;
        this.maxLines = maxLines;
        // Any non-zero minimum width or height is reported through Errors.illegalArgument before
        // layout begins.
        if (!(ConstraintsUtils.minWidth(constraints) == 0 && ConstraintsUtils.minHeight(constraints) == 0)) {
            Errors.illegalArgument("Setting Constraints.minWidth and Constraints.minHeight is not supported, these should be the default zero values instead.");
        }
        ArrayList lineInfos = new ArrayList();
        ArrayList paragraphInfoList = (ArrayList) intrinsics.items;
        int paragraphCount = paragraphInfoList.size();
        boolean didExceed;
        float currentHeight = 0.0f;
        int currentLineCount = 0;
        int index = 0;
        while (true) {
            if (index >= paragraphCount) {
                didExceed = false;
                break;
            }
            ParagraphSpec paragraphInfo = (ParagraphSpec) paragraphInfoList.get(index);
            ParagraphSource paragraph = paragraphInfo.paragraph;
            int maxWidth = ConstraintsUtils.maxWidth(constraints);
            int maxHeight;
            // The subtraction is clamped at zero. For example, with maxHeight 100 and
            // currentHeight 40.5, ceil gives 41, so the next paragraph gets 59; once currentHeight
            // passes 100 it gets 0.
            if (ConstraintsUtils.hasBoundedHeight(constraints)) {
                // Height left over after the paragraphs already laid out.
                maxHeight = ConstraintsUtils.maxHeight(constraints) - (int) (float) Math.ceil(currentHeight);
                if (maxHeight < 0) {
                    maxHeight = 0;
                }
            } else {
                // With unbounded height, each paragraph gets the unbounded maximum unchanged.
                maxHeight = ConstraintsUtils.maxHeight(constraints);
            }
            long constraints2 = mw.b(0, maxWidth, 0, maxHeight, 5);
            // Each paragraph may use only the lines not yet spent: with maxLines 10 after 7 lines,
            // it gets 3.
            MeasuredParagraph measured = new MeasuredParagraph(paragraph, this.maxLines - currentLineCount, i, constraints2);
            float bottom = measured.height + currentHeight;
            StaticLayoutWrapper layout = measured.layout;
            // endLine is exclusive, so the paragraph owns global lines currentLineCount to endLine
            // - 1.
            int endLine = currentLineCount + layout.lineCount;
            PlacedParagraph placed =
                    new PlacedParagraph(measured, paragraphInfo.start, paragraphInfo.end, currentLineCount, endLine, currentHeight, bottom);
            lineInfos.add(placed);
            // Layout stops when the paragraph itself was truncated, or when it used the last
            // allowed line while more paragraphs remain. For example, with maxLines 5, a 5-line
            // first paragraph and a second one waiting, the second is dropped and
            // didExceedMaxLines is true.
            if (layout.didExceedMaxLines || (endLine == this.maxLines && index != kotlin.collections.CollectionsKt.getLastIndex((ArrayList) this.intrinsics.items))) {
                didExceed = true;
                currentLineCount = endLine;
                currentHeight = bottom;
                break;
            } else {
                index++;
                currentLineCount = endLine;
                currentHeight = bottom;
            }
        }
        // height is the bottom of the last placed paragraph, and lineCount is the sum of the
        // placed paragraphs' lines.
        this.height = currentHeight;
        this.lineCount = currentLineCount;
        this.didExceedMaxLines = didExceed;
        this.lineInfos = lineInfos;
        // width is the constraint's maximum width, not the widest line.
        this.width = ConstraintsUtils.maxWidth(constraints);
        ArrayList placeholderRects = new ArrayList(this.lineInfos.size());
        int listSize1 = this.lineInfos.size();
        // Each paragraph's placeholder bounds are moved into global coordinates with toGlobal, and
        // null entries stay null so positions keep lining up with the placeholder list.
        for (int listIdx1 = 0; listIdx1 < listSize1; listIdx1++) {
            PlacedParagraph lineInfo = (PlacedParagraph) this.lineInfos.get(listIdx1);
            List paragraphRects = lineInfo.paragraph.placeholderRects;
            ArrayList list2 = new ArrayList(paragraphRects.size());
            int size = paragraphRects.size();
            for (int j = 0; j < size; j++) {
                Bounds rect = (Bounds) paragraphRects.get(j);
                list2.add(rect != null ? lineInfo.toGlobal(rect) : null);
            }
            kotlin.collections.CollectionsKt.addAll(placeholderRects, (Iterable) list2);
        }
        // Pad with nulls for placeholders that were cut off by maxLines.
        if (placeholderRects.size() < ((List) this.intrinsics.extra).size()) {
            // For example, if extra has 4 entries and only 3 bounds were collected because later
            // paragraphs were dropped, one null is appended.
            int size2 = ((List) this.intrinsics.extra).size() - placeholderRects.size();
            ArrayList arrayList3 = new ArrayList(size2);
            for (int k = 0; k < size2; k++) {
                arrayList3.add(null);
            }
            placeholderRects = (ArrayList) kotlin.collections.CollectionsKt.plus((java.util.Collection) placeholderRects, (Iterable) arrayList3);
        }
        this.placeholderRects = placeholderRects;
    }

    /**
     * Each paragraph draws at the current canvas origin. Translating by its height puts the next
     * paragraph below it, and save/restore undoes the total translation afterwards.
     */
    public static void paint(MultiParagraph thisRef, DrawCanvas canvas, long color, ShadowSpec shadow, TextDecoration textDecoration, DrawStyleSpec drawStyle) {
        canvas.save();
        ArrayList lineInfos = thisRef.lineInfos;
        int listSize = lineInfos.size();
        for (int i = 0; i < listSize; i++) {
            PlacedParagraph lineInfo = (PlacedParagraph) lineInfos.get(i);
            lineInfo.paragraph.paintColor(canvas, color, shadow, textDecoration, drawStyle);
            canvas.translate(0.0f, lineInfo.paragraph.height);
        }
        canvas.restore();
    }

    /**
     * A single paragraph or a SolidBrush is handed to MiscUtils.paintParagraphs. A ShaderBrush
     * gets one shader covering all the paragraphs together.
     */
    public static void paintWithBrush(MultiParagraph thisRef, DrawCanvas canvas, BrushSource brush, float alpha, ShadowSpec shadow, TextDecoration textDecoration, DrawStyleSpec drawStyle) {
        canvas.save();
        List lineInfos = thisRef.lineInfos;
        if (lineInfos.size() <= 1) {
            MiscUtils.paintParagraphs(thisRef, canvas, brush, alpha, shadow, textDecoration, drawStyle);
        } else if (brush instanceof SolidBrush) {
            MiscUtils.paintParagraphs(thisRef, canvas, brush, alpha, shadow, textDecoration, drawStyle);
        } else if (brush instanceof ShaderBrush) {
            // The shader size is the widest paragraph by the summed heights, packed with width in
            // the high 32 bits and height in the low 32 bits as raw float bits.
            float width = 0.0f;
            float height = 0.0f;
            int listSize = lineInfos.size();
            for (int i = 0; i < listSize; i = i + 1) {
                MeasuredParagraph paragraph = ((PlacedParagraph) lineInfos.get(i)).paragraph;
                height = height + paragraph.height;
                width = Math.max(width, paragraph.getWidth());
            }
            // One shader spans all paragraphs; its matrix is shifted per paragraph.
            Shader shader = ((ShaderBrush) brush)
                    .createShader((long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL);
            Matrix matrixCompat = new Matrix();
            shader.getLocalMatrix(matrixCompat);
            int listSize3 = lineInfos.size();
            float offsetY = 0.0f;
            for (int i2 = 0; i2 < listSize3; i2 = i2 + 1) {
                MeasuredParagraph paragraph3 = ((PlacedParagraph) lineInfos.get(i2)).paragraph;
                // Every paragraph is painted through a new FixedShaderBrush that wraps the same
                // shader, so the matrix change made after each paragraph carries over to the next.
                paragraph3.paintBrush(canvas, new FixedShaderBrush(shader), alpha, shadow, textDecoration, drawStyle);
                canvas.translate(0.0f, paragraph3.height);
                // setTranslate replaces the whole matrix, so the offset is the total height of the
                // paragraphs painted so far.
                offsetY = offsetY + paragraph3.height;
                // For example, with heights 20 and 30, the second paragraph is drawn after
                // translate 20 with the shader shifted by -20, so the gradient continues where the
                // first paragraph left off.
                matrixCompat.setTranslate(0.0f, -offsetY);
                shader.setLocalMatrix(matrixCompat);
            }
        } else {
            // Only SolidBrush and ShaderBrush are painted; any other brush is sent to
            // InclusionRule.unreachable.
            InclusionRule.unreachable();
            return;
        }
        canvas.restore();
    }

    /**
     * The range's min must be a valid character offset, while its max may equal the text length.
     * The collector receives the range, the output array and two mutable holders, which stay the
     * same object across every paragraph Lookups.forEachInRange visits.
     */
    public final void fillBoundingBoxes(long range, float[] array) {
        checkOffset(TextRanges.min(range));
        checkOffsetInclusive(TextRanges.max(range));
        Ref.IntRef arrayStart = new Ref.IntRef();
        arrayStart.element = 0;
        Ref.FloatRef valueRef = new Ref.FloatRef();
        BoundsCollector collector = new BoundsCollector(range, array, arrayStart, valueRef);
        Lookups.forEachInRange(lineInfos, range, collector);
    }

    public final float getLineLeft(int i) {
        checkLineIndex(i);
        ArrayList list = this.lineInfos;
        PlacedParagraph lineInfo = (PlacedParagraph) list.get(Lookups.findParagraphByLineIndex(i, list));
        MeasuredParagraph paragraph = lineInfo.paragraph;
        int localLine = i - lineInfo.startLineIndex;
        return paragraph.layout.getLineLeft(localLine);
    }

    /**
     * With visibleEnd, an END-ellipsized line ends where the ellipsis starts, at lineStart +
     * ellipsisStart; any other line asks the helper for its last visible offset. Otherwise the raw
     * line end is used. The local offset is then made global: startIndex 50 plus local 12 gives
     * 62.
     */
    public final int getLineEnd(int i, boolean visibleEnd) {
        checkLineIndex(i);
        ArrayList list = this.lineInfos;
        PlacedParagraph lineInfo = (PlacedParagraph) list.get(Lookups.findParagraphByLineIndex(i, list));
        MeasuredParagraph paragraph = lineInfo.paragraph;
        int localLine = i - lineInfo.startLineIndex;
        StaticLayoutWrapper textLayout = paragraph.layout;
        int end;
        if (visibleEnd) {
            Layout layout = textLayout.layout;
            if (layout.getEllipsisCount(localLine) > 0 && textLayout.ellipsize == TextUtils.TruncateAt.END) {
                int lineStart = layout.getLineStart(localLine);
                end = layout.getEllipsisStart(localLine) + lineStart;
            } else {
                DataHolder helper = textLayout.layoutHelper();
                Layout helperLayout = (Layout) helper.value;
                end = helper.lastVisibleOffset(helperLayout.getLineEnd(localLine), helperLayout.getLineStart(localLine));
            }
        } else {
            end = textLayout.getLineEnd(localLine);
        }
        return end + lineInfo.startIndex;
    }

    /**
     * Nothing is range-checked here: offsets at or past the text length pick the last paragraph
     * and negative offsets pick the first, before toLocalIndex maps the offset into that
     * paragraph.
     */
    public final int getLineForOffset(int offset) {
        Target annotatedString = (Target) this.intrinsics.value;
        int length = annotatedString.text.length();
        ArrayList lineInfos = this.lineInfos;
        PlacedParagraph lineInfo = (PlacedParagraph) lineInfos.get(offset >= length ? lineInfos.size() - 1 : offset < 0 ? 0 : Lookups.findParagraphByIndex(offset, lineInfos));
        MeasuredParagraph p = lineInfo.paragraph;
        int forParagraph = lineInfo.toLocalIndex(offset);
        return p.layout.getLineForOffset(forParagraph) + lineInfo.startLineIndex;
    }

    /**
     * A y is first matched to a paragraph, then made local by subtracting its top. An empty
     * paragraph answers with its first line.
     */
    public final int getLineForVerticalPosition(float y) {
        ArrayList list = this.lineInfos;
        PlacedParagraph lineInfo = (PlacedParagraph) list.get(Lookups.findParagraphByY(list, y));
        int textLength = lineInfo.endIndex - lineInfo.startIndex;
        int startLine = lineInfo.startLineIndex;
        if (textLength == 0) {
            return startLine;
        }

        MeasuredParagraph p = lineInfo.paragraph;
        float clampedPosition = y - lineInfo.top;
        StaticLayoutWrapper textLayout = p.layout;
        // The cast truncates toward zero, so a local y of 12.9 becomes 12.
        int position = (int) (clampedPosition - 0.0f);
        int paragraphLines = textLayout.lineCount;
        int lineForPosition;
        // A paragraph with no lines yields its start line. Otherwise the layout's answer, taken
        // after removing topPadding, is capped at the paragraph's last line.
        if (paragraphLines <= 0) {
            lineForPosition = 0;
        } else {
            lineForPosition = textLayout.layout.getLineForVertical(position - textLayout.topPadding);
            int lastLine = paragraphLines - 1;
            if (lineForPosition > lastLine) {
                lineForPosition = lastLine;
            }
        }
        return lineForPosition + startLine;
    }

    public final float getLineRight(int i) {
        checkLineIndex(i);
        ArrayList list = this.lineInfos;
        PlacedParagraph lineInfo = (PlacedParagraph) list.get(Lookups.findParagraphByLineIndex(i, list));
        MeasuredParagraph paragraph = lineInfo.paragraph;
        int localLine = i - lineInfo.startLineIndex;
        return paragraph.layout.getLineRight(localLine);
    }

    /**
     * position packs x in the high 32 bits and y in the low 32 bits as float bits. y picks the
     * paragraph and is made local by subtracting its top, then the pair is repacked for the layout
     * lookup.
     */
    public final int getOffsetForPosition(long position) {
        int yBits = (int) (position & 0xffffffffL);
        float y = Float.intBitsToFloat(yBits);
        ArrayList list = this.lineInfos;
        PlacedParagraph paragraphInfo = (PlacedParagraph) list.get(Lookups.findParagraphByY(list, y));
        int endIndex = paragraphInfo.endIndex;
        int startIndex = paragraphInfo.startIndex;
        // An empty paragraph has no positions inside it, so its start index is returned.
        if (endIndex - startIndex == 0) {
            return startIndex;
        }

        MeasuredParagraph p = paragraphInfo.paragraph;
        float posX = Float.intBitsToFloat((int) (position >> 32));
        float posY = Float.intBitsToFloat(yBits) - paragraphInfo.top;
        long paragraphPosition = (long) Float.floatToRawIntBits(posX) << 32 | Float.floatToRawIntBits(posY) & 0xffffffffL;

        StaticLayoutWrapper textLayout = p.layout;
        int vertical = (int) (Float.intBitsToFloat((int) (0xffffffffL & paragraphPosition)) - 0.0f);
        Layout layout = textLayout.layout;
        int lineForY = layout.getLineForVertical(vertical - textLayout.topPadding);
        int offset;
        // A y below the paragraph's last line maps to the end of the layout's text; otherwise x,
        // shifted by the line's horizontal padding, picks the offset on that line.
        if (lineForY >= textLayout.lineCount) {
            offset = layout.getText().length();
        } else {
            float x = Float.intBitsToFloat((int) (paragraphPosition >> 32));
            offset = layout.getOffsetForHorizontal(lineForY, textLayout.horizontalPadding(lineForY) * -1.0f + x);
        }
        return offset + startIndex;
    }

    /**
     * When the paragraph at rect.top also contains rect.bottom, or is the last paragraph, only
     * that paragraph is asked. Otherwise the paragraphs between the top one and the bottom one are
     * scanned inward from both ends for the first non-empty local ranges. The result runs from the
     * start of the first range to the end of the last.
     */
    public final long getRangeForRect(Bounds rect, int i, InclusionRule rule) {
        float top = rect.top;
        ArrayList list = this.lineInfos;
        int startLine = Lookups.findParagraphByY(list, top);
        float startBottom = ((PlacedParagraph) list.get(startLine)).bottom;
        float bottom = rect.bottom;
        if (!(startBottom >= bottom) && startLine != list.size() - 1) {
            int endLine = Lookups.findParagraphByY(list, bottom);
            long startRange = TextRanges.EMPTY;
            long endRange;
            // Walk forward until a paragraph yields a non-empty range.
            while (true) {
                endRange = TextRanges.EMPTY;
                // endRange is reset to EMPTY each pass, so the loop runs while startRange is still
                // empty and paragraphs remain; startLine ends one past the paragraph that matched.
                if (!TextRanges.equal(startRange, endRange) || startLine > endLine) {
                    break;
                }
                PlacedParagraph paragraphInfo = (PlacedParagraph) list.get(startLine);
                startRange = paragraphInfo.toGlobalRange(paragraphInfo.paragraph.getRangeForRect(paragraphInfo.toLocal(rect), i, rule), true);
                startLine++;
            }
            // Every paragraph in the span gave an empty range, so the result is empty.
            if (TextRanges.equal(startRange, endRange)) {
                return endRange;
            }
            long empty;
            // Walk backward the same way for the end of the range.
            while (true) {
                empty = TextRanges.EMPTY;
                // Because startLine was already advanced, the backward scan stops before the
                // paragraph that supplied startRange.
                if (!TextRanges.equal(endRange, empty) || startLine > endLine) {
                    break;
                }
                PlacedParagraph paragraphInfo = (PlacedParagraph) list.get(endLine);
                endRange = paragraphInfo.toGlobalRange(paragraphInfo.paragraph.getRangeForRect(paragraphInfo.toLocal(rect), i, rule), true);
                endLine--;
            }
            // When no paragraph after the first match yields anything, the first match's range
            // alone is the answer.
            if (TextRanges.equal(endRange, empty)) {
                return startRange;
            }
            // The start comes from startRange's high 32 bits and the end from endRange's low 32
            // bits.
            return TextRanges.pack((int) (startRange >> 32), (int) (0xffffffffL & endRange));
        }
        PlacedParagraph paragraphInfo1 = (PlacedParagraph) list.get(startLine);
        return paragraphInfo1.toGlobalRange(paragraphInfo1.paragraph.getRangeForRect(paragraphInfo1.toLocal(rect), i, rule), true);
    }

    /**
     * Valid offsets are 0 to length - 1; anything else goes to Errors.illegalArgument.
     */
    public final void checkOffset(int i) {
        Target a = (Target) this.intrinsics.value;
        if (i >= 0 && i < a.text.length()) {
            return;
        }
        Errors.illegalArgument("offset(" + i + ") is out of bounds [0, " + a.text.length() + ')');
    }

    /**
     * Same check as checkOffset, but the text length itself is also accepted.
     */
    public final void checkOffsetInclusive(int offset) {
        Target a = (Target) this.intrinsics.value;
        if (offset >= 0 && offset <= a.text.length()) {
            return;
        }
        Errors.illegalArgument("offset(" + offset + ") is out of bounds [0, " + a.text.length() + ']');
    }

    /**
     * Valid line indices are 0 to lineCount - 1; lineCount counts only the paragraphs that were
     * laid out.
     */
    public final void checkLineIndex(int lineIndex) {
        int inBounds = (lineIndex < 0 || lineIndex >= this.lineCount) ? 0 : 1;
        if (!(inBounds != 0)) {
            Errors.illegalArgument("lineIndex(" + lineIndex + ") is out of bounds [0, " + this.lineCount + ')');
        }
    }
}

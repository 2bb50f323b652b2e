/*
 * Replacement span that draws one emoji glyph from a rasterizer's typeface and char table in place
 * of the spanned text. getSize reads unitsPerEm and the advance from the rasterizer's flat
 * metadata table and scales them to the paint's font height. It caches the factor in scale and the
 * pixel width in glyphWidth. draw uses glyphWidth for the background fill, so getSize has to run
 * before draw. Before drawing, draw merges other character styles covering the range into a reused
 * TextPaint.
 */
package unnamed;

import java.util.Objects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class EmojiSpan extends ReplacementSpan {
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * Stays -1 until getSize runs; draw uses it as the width of the background rectangle.
     */
    public short glyphWidth = -1;
    /**
     * Pixels per font unit, set by getSize as the font height divided by unitsPerEm.
     */
    public float scale = 1.0f;
    public final GlyphRasterizer rasterizer;
    /**
     * Created lazily and reused across draw calls whenever other styles must be merged into a copy
     * of the incoming paint.
     */
    public TextPaint textPaint;

    public EmojiSpan(GlyphRasterizer rasterizer) {
        Objects.requireNonNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text,
                           int start, int end, float drawLeft, int top, int drawBottom,
                           int bottom, Paint paint) {
        TextPaint resolvedPaint;
        if (text instanceof Spanned) {
            CharacterStyle[] styles = (CharacterStyle[]) ((Spanned) text).getSpans(start, end, CharacterStyle.class);
            // A merge is needed unless no span is found or the only span found is this one; in
            // those cases the incoming paint is used directly.
            if (styles.length != 0 && (styles.length != 1 || styles[0] != this)) {
                if (this.textPaint == null) {
                    this.textPaint = new TextPaint();
                }
                resolvedPaint = this.textPaint;
                resolvedPaint.set(paint);
                for (CharacterStyle style : styles) {
                    // Metric-affecting spans are skipped, so the drawn glyph keeps the width that
                    // getSize reported.
                    if (!(style instanceof MetricAffectingSpan)) {
                        style.updateDrawState(resolvedPaint);
                    }
                }
            } else {
                resolvedPaint = paint instanceof TextPaint ? (TextPaint) paint : null;
            }
        } else {
            resolvedPaint = paint instanceof TextPaint ? (TextPaint) paint : null;
        }
        // A non-zero bgColor is filled as a rectangle glyphWidth wide; the paint's color and style
        // are then restored, so the following text is unaffected.
        if (resolvedPaint != null && resolvedPaint.bgColor != 0) {
            float right = drawLeft + this.glyphWidth;
            int color = resolvedPaint.getColor();
            Paint.Style style = resolvedPaint.getStyle();
            resolvedPaint.setColor(resolvedPaint.bgColor);
            resolvedPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(drawLeft, top, right, bottom, resolvedPaint);
            resolvedPaint.setStyle(style);
            resolvedPaint.setColor(color);
        }
        EmojiRegistry watcher = EmojiRegistry.get();
        watcher.getClass();
        // drawBottom is the y argument of ReplacementSpan.draw, which is the baseline.
        float baseline = drawBottom;
        Paint drawPaint = resolvedPaint != null ? resolvedPaint : paint;
        GlyphRasterizer r = this.rasterizer;
        ObjectBundle table = r.repo;
        Typeface emojiFamily = (Typeface) table.attachment;
        // The emoji typeface is swapped in only for this drawText call, and the previous typeface
        // is put back afterwards.
        Typeface originalTypeface = drawPaint.getTypeface();
        drawPaint.setTypeface(emojiFamily);
        char[] data = (char[]) table.payload;
        // Each glyph occupies two chars of the payload, so glyph index 5 draws chars 10 and 11.
        int codeOffset = r.index * 2;
        canvas.drawText(data, codeOffset, 2, drawLeft, baseline, drawPaint);
        drawPaint.setTypeface(originalTypeface);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt metrics = this.fontMetrics;
        paint.getFontMetricsInt(metrics);
        // Font height in pixels; for example, ascent -30 and descent 8 give 38.
        int defaultHeight = Math.abs(metrics.descent - metrics.ascent);
        float defaultRatio = defaultHeight * 1.0f;
        GlyphRasterizer r = this.rasterizer;
        FlatTable metadata = r.metadata();
        int upem = metadata.fieldOffset(14);
        // Field 14 is read as unitsPerEm; a zero field offset yields 0 without reading the buffer.
        short unitsPerEm = upem != 0 ? ((ByteBuffer) metadata.buffer).getShort(upem + metadata.position) : (short) 0;
        // For example, a height of 38 and unitsPerEm of 2048 give a scale of about 0.0186.
        this.scale = defaultRatio / unitsPerEm;
        FlatTable adv_width = r.metadata();
        int adwoffset = adv_width.fieldOffset(14);
        if (adwoffset != 0) {
            ((ByteBuffer) adv_width.buffer).getShort(adwoffset + adv_width.position);
        }
        FlatTable metadata1 = r.metadata();
        int metadataOffset = metadata1.fieldOffset(12);
        short adv_advance = metadataOffset != 0 ? ((ByteBuffer) metadata1.buffer).getShort(metadataOffset + metadata1.position) : (short) 0;
        // The advance from field 12 is scaled and truncated: 2550 times 0.0186 gives 47.
        this.glyphWidth = (short) (adv_advance * this.scale);
        // Copying the paint's own metrics keeps the line height the same as the surrounding text.
        if (fm != null) {
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }
        return this.glyphWidth;
    }
}

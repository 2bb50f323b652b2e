// Stand-in for androidx.compose.ui.text.AndroidParagraph; library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.List;

/** A laid-out paragraph. Text is not measured here (no fonts), so making one throws. */
public class MeasuredParagraph {
    public float height;
    public StaticLayoutWrapper layout;
    public List placeholderRects;

    public MeasuredParagraph(ParagraphSource paragraph, int maxLines, int overflow, long constraints) {
        throw new UnsupportedOperationException("paragraph layout is not rebuilt");
    }

    public float getWidth() {
        throw new UnsupportedOperationException("paragraph layout is not rebuilt");
    }

    public void paintColor(DrawCanvas canvas, long color, ShadowSpec shadow, TextDecoration decoration, DrawStyleSpec drawStyle) {
        throw new UnsupportedOperationException("paragraph drawing is not rebuilt");
    }

    public void paintBrush(DrawCanvas canvas, BrushSource brush, float alpha, ShadowSpec shadow, TextDecoration decoration,
            DrawStyleSpec drawStyle) {
        throw new UnsupportedOperationException("paragraph drawing is not rebuilt");
    }

    public long getRangeForRect(Bounds rect, int granularity, InclusionRule rule) {
        throw new UnsupportedOperationException("paragraph layout is not rebuilt");
    }
}

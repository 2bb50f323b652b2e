// Stand-in for androidx.compose.ui.text.platform.AndroidMultiParagraphDraw (drawing each paragraph with a brush); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Paints the paragraphs of a multi-paragraph text with a brush. Nothing is drawn here. */
public final class MiscUtils {
    private MiscUtils() {
    }

    public static void paintParagraphs(Object multiParagraph, DrawCanvas canvas, BrushSource brush, float alpha, ShadowSpec shadow,
            TextDecoration decoration, DrawStyleSpec drawStyle) {
    }
}

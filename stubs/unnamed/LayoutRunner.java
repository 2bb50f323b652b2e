// Stand-in for androidx.compose.material3.TextKt.Text (String and AnnotatedString forms); a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

/** Text: a node that shows its text (UiNode.text) with its style (UiNode.style); the rest is taken, not drawn. */
public final class LayoutRunner {
    static final MeasurePolicy TEXT = new MeasurePolicy("Text", null, null, false);

    private LayoutRunner() {
    }

    /**
     * M3 Text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration,
     * textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style), compiled form;
     * defaults bit 2 = modifier left out.
     */
    public static void Text(String text, UiModifier modifier, long color, long fontSize, Object fontWeight, long letterSpacing,
                            Object decoration, Object align, long lineHeight, int overflow, boolean softWrap, int maxLines,
                            int minLines, Object style, ComposeContext composer, int changed, int changed1, int defaults) {
        UiModifier m = (defaults & 2) != 0 || modifier == null ? EmptyModifier.INSTANCE : modifier;
        NodeUpdater.open(composer, TEXT, m);
        NodeUpdater.set(UiNode.SET_TEXT, composer, text);
        NodeUpdater.set(UiNode.SET_STYLE, composer, style);
        composer.end(true);
    }

    /**
     * M3 Text(AnnotatedString, modifier, color, fontSize, letterSpacing, lineHeight, overflow,
     * softWrap, maxLines, minLines, inlineContent, onTextLayout, style), compiled form; the node
     * shows the annotated string's text (its toString).
     */
    public static void Text(Object annotated, UiModifier modifier, long color, long fontSize, long letterSpacing, long lineHeight,
                            int overflow, boolean softWrap, int maxLines, int minLines, Object inlineContent, Object onTextLayout,
                            Object style, ComposeContext composer, int changed, int changed1, int defaults) {
        Text(String.valueOf(annotated), modifier, color, fontSize, null, letterSpacing, null, null, lineHeight, overflow,
                softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}

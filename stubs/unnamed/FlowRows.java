// Stand-in for androidx.compose.foundation.layout.FlowLayoutKt.FlowRow; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import kotlin.jvm.functions.Function3;

/** FlowRow: a node whose children the content lambda emits; nothing wraps, nothing is measured. */
public final class FlowRows {
    /** The FlowRowScope the content lambda receives. */
    public static final Object SCOPE = new Object();

    private FlowRows() {
    }

    /**
     * FlowRow(modifier, horizontalArrangement, verticalArrangement, itemVerticalAlignment,
     * maxItemsInEachRow, maxLines, content), compiled form; defaults bit 1 = modifier left out,
     * 2 = horizontal, 4 = vertical arrangement left out.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void FlowRow(UiModifier modifier, Arrangement horizontal, Arrangement vertical, Object itemAlignment,
                               int maxItemsInEachRow, int maxLines, Function3 content, ComposeContext composer,
                               int changed, int defaults) {
        UiModifier m = (defaults & 1) != 0 || modifier == null ? EmptyModifier.INSTANCE : modifier;
        Arrangement h = (defaults & 2) != 0 || horizontal == null ? Arrangements.START : horizontal;
        Arrangement v = (defaults & 4) != 0 || vertical == null ? Arrangements.TOP : vertical;
        NodeUpdater.open(composer, new MeasurePolicy("FlowRow", h, v, false), m);
        content.invoke(SCOPE, composer, 6);
        composer.end(true);
    }
}

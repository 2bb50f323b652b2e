// Stand-in for androidx.compose.foundation.layout.Box (the content-lambda form); a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import kotlin.jvm.functions.Function3;

/** Box(modifier, content): a top-start box node around what the content lambda emits. */
public final class Containers {
    /** The BoxScope the content receives. */
    public static final Object SCOPE = new Object();

    private Containers() {
    }

    /** Compiled form; defaults bit 1 = modifier left out. */
    @SuppressWarnings("rawtypes")
    public static void box(UiModifier modifier, Function3 content, ComposeContext composer, int changed, int defaults) {
        UiModifier m = (defaults & 1) != 0 || modifier == null ? EmptyModifier.INSTANCE : modifier;
        NodeUpdater.open(composer, Boxes.policy(Alignments.TOP_START, false), m);
        content.invoke(SCOPE, composer, 6);
        composer.end(true);
    }
}

// Stand-in for androidx.compose.material3.Surface (the non-clickable form); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function2;

/** Surface: a box node with the container color as its background, around its content. */
public final class Surfaces {
    private Surfaces() {
    }

    /**
     * Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content),
     * compiled form; defaults bits 1 modifier, 2 shape, 4 color, 8 contentColor, 16/32 elevations, 64 border.
     */
    @SuppressWarnings("rawtypes")
    public static void surface(UiModifier modifier, Object shape, long color, long contentColor, float tonalElevation, float shadowElevation,
                               Object border, Function2 content, ComposeContext composer, int changed, int defaults) {
        UiModifier m = (defaults & 1) != 0 || modifier == null ? EmptyModifier.INSTANCE : modifier;
        if ((defaults & 4) == 0) {
            m = (defaults & 2) != 0 || shape == null ? SnapshotLock.background(m, color) : SnapshotLock.background(m, color, shape);
        }
        NodeUpdater.open(composer, Boxes.policy(Alignments.TOP_START, true), m);
        content.invoke(composer, 0);
        composer.end(true);
    }
}

// Stand-in for androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

/** The Box layout's policy for a content alignment. */
public final class Boxes {
    private Boxes() {
    }

    public static MeasurePolicy policy(Alignment alignment, boolean propagateMinConstraints) {
        return new MeasurePolicy("Box", null, alignment, propagateMinConstraints);
    }

    /** Box(modifier): an empty box node. */
    public static void box(UiModifier modifier, ComposeContext composer, int changed) {
        NodeUpdater.open(composer, policy(Alignments.TOP_START, false), modifier);
        composer.end(true);
    }
}

// Stand-in for androidx.compose.material3.LinearProgressIndicator (the indeterminate form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The indeterminate linear progress bar: a node with role "Progress" (nothing is drawn here). */
public final class ProgressIndicators {
    private ProgressIndicators() {
    }

    private static final MeasurePolicy BAR = new MeasurePolicy("LinearProgressIndicator", null, null, false);

    /** LinearProgressIndicator(modifier, color, trackColor, strokeCap, gapSize), compiled form. */
    public static void linear(UiModifier modifier, long color, long trackColor, int strokeCap, float gapSize, ComposeContext composer, int changed) {
        NodeUpdater.open(composer, BAR, modifier == null ? EmptyModifier.INSTANCE : modifier);
        NodeUpdater.set(UiNode.SET_ROLE, composer, "Progress");
        composer.end(true);
    }
}

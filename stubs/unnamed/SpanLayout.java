// Stand-in for the Material3 Slider composable (compiled form) that SpanDrawer replays; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function1;

/** Slider: one node carrying the value-change handler; thumb and track are not drawn. */
public final class SpanLayout {
    private SpanLayout() {
    }

    public static void layout(float value, Function1 onValueChange, UiModifier modifier, boolean enabled, ExecutionToken colors,
                              Completion interactionSource, int steps, RestartableComposableLambda thumb, RestartableComposableLambda track,
                              TextLayoutCache valueRange, ComposeContext composer, int changed, int changed1) {
        composer.startReplaceGroup(-202044027);
        NodeUpdater.open(composer, new MeasurePolicy("Slider", null, null, false), modifier);
        NodeUpdater.set(UiNode.SET_ON_VALUE_CHANGE, composer, onValueChange);
        composer.end(true);
        composer.end(false);
    }
}

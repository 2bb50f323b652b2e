// Stand-in for androidx.compose.material3.Slider; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Slider: a "Slider" node whose value is the current value and whose onValueChange takes a new
 * value (a Float, or a number or text the driver types), clamped to the range and, with steps,
 * snapped to the nearest stop.
 */
public final class Sliders {
    static final MeasurePolicy SLIDER = new MeasurePolicy("Slider", null, null, false);

    private Sliders() {
    }

    /**
     * Slider(value, onValueChange, modifier, enabled, valueRange, steps, colors, interactionSource),
     * compiled form (the flag after the modifier is kept as given; the node stays enabled).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void Slider(float value, Function1 onValueChange, UiModifier modifier, boolean flag, ValueRange range,
                              int steps, Object colors, Object interactionSource, ComposeContext composer, int changed,
                              int defaults) {
        NodeUpdater.open(composer, SLIDER, modifier == null ? EmptyModifier.INSTANCE : modifier);
        NodeUpdater.set(UiNode.SET_ROLE, composer, "Slider");
        NodeUpdater.set(UiNode.SET_VALUE, composer, value);
        Function1 change = input -> {
            float v = input instanceof Number ? ((Number) input).floatValue() : Float.parseFloat(String.valueOf(input).trim());
            v = Math.max(range.start, Math.min(range.end, v));
            if (steps > 0) {
                float step = (range.end - range.start) / (steps + 1);
                v = range.start + Math.round((v - range.start) / step) * step;
            }
            return onValueChange.invoke(v);
        };
        composer.apply(change, (node, fn) -> {
            ((UiNode) node).onValueChange = (Function1) fn;
            return kotlin.Unit.INSTANCE;
        });
        composer.end(true);
    }
}

// Stand-in for androidx.compose.material3.Checkbox and CheckboxDefaults.colors; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Checkbox: a clickable node whose value is the checked flag; a click hands !checked to onCheckedChange. */
public final class Checkboxes {
    static final MeasurePolicy CHECKBOX = new MeasurePolicy("Checkbox", null, null, false);

    private Checkboxes() {
    }

    /** CheckboxDefaults.colors(checkedColor, uncheckedColor, checkmarkColor): kept as given. */
    public static Object colors(long checked, long unchecked, long checkmark, ComposeContext composer) {
        return new long[]{checked, unchecked, checkmark};
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void checkbox(boolean checked, Function1 onCheckedChange, UiModifier modifier, boolean flag,
                                Object colors, ComposeContext composer, int changed) {
        NodeUpdater.open(composer, CHECKBOX, modifier == null ? EmptyModifier.INSTANCE : modifier);
        NodeUpdater.set(UiNode.SET_ROLE, composer, "Checkbox");
        NodeUpdater.set(UiNode.SET_VALUE, composer, checked);
        Function0 click = onCheckedChange == null ? null : () -> {
            onCheckedChange.invoke(!checked);
            return Unit.INSTANCE;
        };
        composer.apply(click, (node, value) -> {
            ((UiNode) node).onClick = (Function0) value;
            return Unit.INSTANCE;
        });
        composer.end(true);
    }
}

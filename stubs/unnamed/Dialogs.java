// Stand-in for androidx.compose.material3.AlertDialog; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** AlertDialog: a "Dialog" node with its title, text and buttons in that order; its click dismisses it. */
public final class Dialogs {
    private Dialogs() {
    }

    /**
     * AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text, shape, containerColor,
     * titleContentColor, textContentColor, iconContentColor, properties), compiled form; null slots are left out.
     */
    @SuppressWarnings("rawtypes")
    public static void alert(Function0 onDismiss, Function2 confirmButton, UiModifier modifier, Function2 dismissButton,
                             Function2 title, Function2 text, Object shape, long containerColor, long titleColor, long textColor,
                             long iconColor, Object properties, ComposeContext composer, int changed, int defaults) {
        NodeUpdater.open(composer, new MeasurePolicy("Dialog", null, null, false), modifier == null ? EmptyModifier.INSTANCE : modifier);
        NodeUpdater.set(UiNode.SET_ROLE, composer, "Dialog");
        NodeUpdater.set(UiNode.SET_ON_CLICK, composer, onDismiss);
        Function2[] slots = {title, text, confirmButton, dismissButton};
        for (int i = 0; i < slots.length; i++) {
            composer.startReplaceGroup(slots[i] != null ? 1 : 0);
            if (slots[i] != null) slots[i].invoke(composer, 0);
            composer.end(false);
        }
        composer.end(true);
    }
}

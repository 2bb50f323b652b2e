// Stand-in for androidx.compose.material3.ModalBottomSheet and rememberModalBottomSheetState; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** ModalBottomSheet: a "Sheet" node holding its content; dismissing calls onDismissRequest. */
public final class Sheets {
    /** The ColumnScope the sheet content receives. */
    public static final Object SCOPE = new Object();

    private Sheets() {
    }

    /** rememberModalBottomSheetState(skipPartiallyExpanded, ...), compiled form: an opaque state. */
    public static Object rememberState(ComposeContext composer, int changed, int defaults) {
        Object state = composer.rememberedValue();
        if (state == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            state = new Object();
            composer.updateRememberedValue(state);
        }
        return state;
    }

    /**
     * ModalBottomSheet(onDismissRequest, modifier, sheetState, sheetMaxWidth, sheetGesturesEnabled, shape,
     * containerColor, contentColor, tonalElevation, scrimColor, dragHandle, contentWindowInsets, content),
     * compiled form; the node's click dismisses the sheet.
     */
    @SuppressWarnings("rawtypes")
    public static void modal(Function0 onDismiss, UiModifier modifier, Object state, float maxWidth, boolean gestures, Object shape,
                             long containerColor, long contentColor, long tonalElevation, Object scrim, Object dragHandle,
                             Object insets, Function3 content, ComposeContext composer, int changed) {
        NodeUpdater.open(composer, new MeasurePolicy("Sheet", null, null, false), modifier == null ? EmptyModifier.INSTANCE : modifier);
        NodeUpdater.set(UiNode.SET_ROLE, composer, "Sheet");
        NodeUpdater.set(UiNode.SET_ON_CLICK, composer, onDismiss);
        content.invoke(SCOPE, composer, 6);
        composer.end(true);
    }
}

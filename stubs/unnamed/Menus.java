// Stand-in for androidx.compose.material3.DropdownMenu; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** DropdownMenu: while expanded, a "Menu" node holding the content the menu lambda emits. */
public final class Menus {
    static final MeasurePolicy MENU = new MeasurePolicy("Menu", null, null, false);

    /** The ColumnScope the menu content receives. */
    public static final Object SCOPE = new Object();

    private Menus() {
    }

    /**
     * DropdownMenu(expanded, onDismissRequest, modifier, offset, scrollState, properties, shape,
     * containerColor, tonalElevation, content), compiled form; defaults bit 4 = modifier left out.
     */
    @SuppressWarnings("rawtypes")
    public static void dropdown(boolean expanded, Function0 onDismiss, UiModifier modifier, long offset, Object scrollState,
                                Object properties, Object shape, long containerColor, float tonalElevation,
                                Function3 content, ComposeContext composer, int changed, int defaults) {
        composer.startReplaceGroup(expanded ? 1 : 0);
        if (expanded) {
            NodeUpdater.open(composer, MENU, modifier == null ? EmptyModifier.INSTANCE : modifier);
            NodeUpdater.set(UiNode.SET_ROLE, composer, "Menu");
            content.invoke(SCOPE, composer, 6);
            composer.end(true);
        }
        composer.end(false);
    }
}

// Stand-in for merged Compose library composables and constants (R8 merged them into one class): a state box, a menu item, the default pointer icon; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** e: a box driven by a state; d: a menu item row; DEFAULT_ICON: PointerIcon.Default. */
public final class ResultUtils {
    public static final HoverIcon DEFAULT_ICON = new HoverIcon() {
        @Override
        public String toString() {
            return "PointerIcon.Default";
        }
    };
    static final MeasurePolicy MENU_ITEM_ROW = new MeasurePolicy("Row", Arrangements.START, Alignments.CENTER_VERTICALLY, false);

    private ResultUtils() {
    }

    /** A box with alignment over its content; the state only drives drawing, so it is not read here. */
    public static void e(c41 state, Alignment alignment, Function2 content, ComposeContext composer, int changed) {
        composer.startReplaceGroup(-1190745462);
        NodeUpdater.open(composer, Boxes.policy(alignment, false), EmptyModifier.INSTANCE);
        content.invoke(composer, 0);
        composer.end(true);
        composer.end(false);
    }

    /**
     * A menu item (DropdownMenuItem): a clickable row holding the leading icon, the text and the
     * trailing icon (each may be null).
     */
    public static void d(Function2 text, Function0 onClick, UiModifier modifier, Function2 leadingIcon, Function2 trailingIcon,
            boolean enabled, MenuItemColors colors, ColorHolder contentPadding, ComposeContext composer, int changed) {
        composer.startReplaceGroup(1826340448);
        UiModifier clickable = Clicks.clickable(modifier == null ? EmptyModifier.INSTANCE : modifier, enabled, null, null, onClick, 0);
        NodeUpdater.open(composer, MENU_ITEM_ROW, clickable);
        NodeUpdater.set(UiNode.SET_ROLE, composer, "MenuItem");
        if (leadingIcon != null) leadingIcon.invoke(composer, 0);
        text.invoke(composer, 0);
        if (trailingIcon != null) trailingIcon.invoke(composer, 0);
        composer.end(true);
        composer.end(false);
    }
}

// Stand-in for the Compose foundation clickable / combinedClickable modifiers; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import kotlin.jvm.functions.Function0;

/** clickable modifiers: each chains a {@link ClickElement}, which puts the click on its node. */
public final class Clicks {
    private Clicks() {
    }

    /** clickable(enabled, onClickLabel, role, onClick), compiled $default form: mask bit 1 = enabled left out (true). */
    public static UiModifier clickable(UiModifier modifier, boolean enabled, String label, Object role, Function0<?> onClick, int mask) {
        boolean on = (mask & 1) != 0 || enabled;
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(new ClickElement(on, label, role, onClick, null));
    }

    /**
     * clickable(interactionSource, indication, enabled, onClickLabel, role, onClick), compiled
     * $default form: mask bit 4 = enabled left out (true).
     */
    public static UiModifier clickable(UiModifier modifier, Object interactionSource, Object indication, boolean enabled,
                                       String label, Object role, Function0<?> onClick, int mask) {
        boolean on = (mask & 4) != 0 || enabled;
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(new ClickElement(on, label, role, onClick, null));
    }

    /** combinedClickable(onLongClick, onClick). */
    public static UiModifier combinedClickable(UiModifier modifier, Function0<?> onLongClick, Function0<?> onClick) {
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(new ClickElement(true, null, null, onClick, onLongClick));
    }
}

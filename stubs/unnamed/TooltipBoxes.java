// Stand-in for Material3's TooltipBox (and its size values); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * TooltipBox: shows the anchor content; the tooltip content is composed only while the state
 * says it is visible (a long press in the real UI; the stand-in never shows it on its own).
 */
public final class TooltipBoxes {
    public static final TooltipInsets insets = new TooltipInsets(8.0F, 4.0F);
    public static final float caretSize = 8.0F;

    private TooltipBoxes() {
    }

    public static void render(TooltipPlacement placement, Function2 tooltip, TooltipHolder state, UiModifier modifier,
                              boolean focusable, Function2 content, ComposeContext composer, int changed) {
        composer.startReplaceGroup(-1019375406);
        content.invoke(composer, 0);
        if (state.visible) {
            tooltip.invoke(composer, 0);
        }
        composer.end(false);
    }
}

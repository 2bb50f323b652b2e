/*
 * Draws one menu row whose content is a text label, with an icon in front of the label only when
 * one is given. The label uses the theme's text color and bodyMedium style, and the icon is drawn
 * at 18 in the muted color.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** One item of the chat screen's menus: its label (and an optional icon) as a menu row. */
public final class ChatMenuItem {
    private ChatMenuItem() {
    }

    public static void show(String label, Object icon, Function0 onClick, ComposeContext composer) {
        Function2 text = (c, changed) -> {
            LayoutRunner.Text(label, null, AgentUiKt.colors((ComposeContext) c).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    ((TypeScale) ((ComposeContext) c).consume(TypographyLocal.LOCAL)).bodyMedium, (ComposeContext) c, 0, 0, 131066);
            return Unit.INSTANCE;
        };
        // A null icon passes null for the leading slot, so the row has no icon space at all rather
        // than an empty icon.
        Function2 leading = icon == null ? null : (Function2) (c, changed) -> {
            AgentUiKt.Icon(icon, null, null, AgentUiKt.colors((ComposeContext) c).muted, 18.0F, (ComposeContext) c, 0, 4);
            return Unit.INSTANCE;
        };
        // The label goes in the first slot, the click handler second and the optional icon fourth.
        // The row is built with the composer passed in.
        ResultUtils.d(text, onClick, null, leading, null, true, null, null, composer, 0);
    }
}

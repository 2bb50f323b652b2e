/*
 * Draws the mode menu, one item for each pair in ChatComposables.modeOptions. Each pair's first
 * part is the stored mode id and its second part is a label to translate. The item whose id equals
 * the current value of prefs.mode gets a check mark. Choosing an item writes its id to prefs.mode
 * and then clears showMenu.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The mode menu (kind 1): one item per chat mode; choosing one stores it and closes the menu. */
public final class ChatModeMenuContent implements Function3 {
    public final WorkspacePreferences prefs;
    public final MutableState showMenu;
    public final byte kind;

    public ChatModeMenuContent(WorkspacePreferences prefs, MutableState showMenu, byte kind) {
        this.prefs = prefs;
        this.showMenu = showMenu;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object flags) {
        ComposeContext c = (ComposeContext) composer;
        int dirty = (Integer) flags;
        if (c.shouldExecute(dirty & 1, (dirty & 0x11) != 16)) {
            for (Object item : ChatComposables.modeOptions) {
                Pair mode = (Pair) item;
                String id = (String) mode.getFirst();
                // Grouping by the id's hash keeps each item's group stable if the option list
                // changes order.
                c.startReplaceGroup(id.hashCode());
                String label = I18n.tr((String) mode.getSecond());
                // The mark is added after translation, so "general" with label "General" shows as
                // the translated label followed by two spaces and a check.
                ChatMenuItem.show(id.equals(prefs.mode.get()) ? label + "  ✓" : label, null, () -> {
                    // The preference is written before the menu closes, so the mode has already
                    // changed when the menu disappears.
                    prefs.mode.set(id);
                    showMenu.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }, c);
                c.end(false);
            }
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

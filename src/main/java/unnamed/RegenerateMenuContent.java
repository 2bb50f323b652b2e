/*
 * Composes the items of the regenerate menu for the answer at index, as a composable lambda that
 * gets a scope, a composer and changed flags. One item per provider asks the chat to regenerate
 * that answer with the provider. One item per rewrite style from the chat asks for a new reply
 * with the current model and that style. Every item first closes the menu through the shared
 * showMenu state.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import io.github.dranelin.astroai.AstroApp;

import java.util.Collections;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The regenerate menu of the answer at index: again with One Brain, Auto or the chosen model,
 * then the rewrite styles (shorter, longer, simpler, casual, professional).
 */
public final class RegenerateMenuContent implements Function3 {
    public final int index;
    public final MutableState showMenu;

    public RegenerateMenuContent(int index, MutableState showMenu) {
        this.index = index;
        this.showMenu = showMenu;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object flags) {
        ComposeContext c = (ComposeContext) composer;
        int dirty = (Integer) flags;
        // (dirty & 0x11) == 16 only when bit 4 is set and bit 0 is clear, as with flags 16; then
        // the composer may skip and keep the items it drew last.
        if (!c.shouldExecute(dirty & 1, (dirty & 0x11) != 16)) {
            c.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        ChatViewModel chat = AstroApp.instance.getChat();
        String current = AstroApp.instance.getPrefs().model.get();
        // A chosen model that is already brain or auto is not listed twice: current "auto" gives
        // two items, any other model gives three.
        String[] providers = current.equals("brain") || current.equals("auto") ? new String[]{"brain", "auto"} : new String[]{"brain", "auto", current};
        for (String provider : providers) {
            // Keying each group by the provider's hash ties every item's slots to its provider
            // when the list changes length between passes.
            c.startReplaceGroup(provider.hashCode());
            ChatMenuItem.show(I18n.tr("Regenerate with #", ChatComposables.modelDisplayName(provider)), ChatIcons.regenerate.getValue(), () -> {
                showMenu.setValue(Boolean.FALSE);
                chat.regenerate(provider, index);
                return Unit.INSTANCE;
            }, c);
            c.end(false);
        }
        for (Triple<String, String, String> style : chat.getRewriteStyles()) {
            c.startReplaceGroup(style.getFirst().hashCode());
            ChatMenuItem.show(I18n.tr(style.getSecond()), null, () -> {
                showMenu.setValue(Boolean.FALSE);
                // While the chat is busy a style click does nothing more, though the menu has
                // already closed.
                if (!chat.isBusy()) {
                    chat.generateReply(index, Collections.singletonList(current), style, false, null);
                }
                return Unit.INSTANCE;
            }, c);
            c.end(false);
        }
        return Unit.INSTANCE;
    }
}

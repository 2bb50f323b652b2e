/*
 * Draws the chat header's two buttons, the model picker and More, together with More's dropdown
 * menu. The buttons set flags through ChatFlagSetter: kinds 18 and 19 set their flag to true, and
 * the dismiss kind 20 clears it. The menu always offers New chat. Rename, Markdown export and
 * Delete appear only once the chat has an id. Rename and Delete only raise the flags of their
 * dialogs, while export writes the file at once.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The chat header's actions: the model picker button and the chat menu (new chat, rename,
 * Markdown export, delete).
 */
public final class ChatTopBarActions implements Function3 {
    public final MutableState showModelPicker;
    public final MutableState showMenu;
    public final ChatViewModel chat;
    public final MutableState showRename;
    public final MutableState showDelete;

    public ChatTopBarActions(MutableState showModelPicker, MutableState showMenu, ChatViewModel chat, MutableState showRename, MutableState showDelete) {
        this.showModelPicker = showModelPicker;
        this.showMenu = showMenu;
        this.chat = chat;
        this.showRename = showRename;
        this.showDelete = showDelete;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object flags) {
        ComposeContext c = (ComposeContext) composer;
        int dirty = (Integer) flags;
        // When shouldExecute says no, the group is skipped and nothing in the header is redrawn.
        if (!c.shouldExecute(dirty & 1, (dirty & 0x11) != 16)) {
            c.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        AgentUiKt.IconButton(ChatIcons.action.getValue(), I18n.tr("Choose model"), new ChatFlagSetter(showModelPicker, (byte) 18), null, 0L, true, 0.0F, c, 0, 120);
        // The More button and its dropdown are both drawn inside this box, which the final end
        // call closes.
        NodeUpdater.open(c, Boxes.policy(Alignments.TOP_START, false), EmptyModifier.INSTANCE);
        AgentUiKt.IconButton(ChatIcons.next.getValue(), I18n.tr("More"), new ChatFlagSetter(showMenu, (byte) 19), null, 0L, true, 0.0F, c, 0, 120);
        // Kind 20 is not one of ChatFlagSetter's opening kinds, so a dismissal outside the menu
        // sets showMenu to false.
        Menus.dropdown((Boolean) showMenu.getValue(), new ChatFlagSetter(showMenu, (byte) 20), null, 0L, null, null, null, AgentUiKt.colors(c).surface, 0.0F,
                (Function3) (menuScope, menuComposer, menuFlags) -> {
                    ComposeContext mc = (ComposeContext) menuComposer;
                    ChatMenuItem.show(I18n.tr("New chat"), null, () -> {
                        showMenu.setValue(Boolean.FALSE);
                        chat.newChat();
                        return Unit.INSTANCE;
                    }, mc);
                    // A chat without an id has nothing to rename, export or delete, so only New
                    // chat is listed.
                    boolean saved = chat.chatId() != null;
                    // Keys 1 and 0 keep the saved-chat items in a group of their own, so they
                    // appear and disappear as one group.
                    mc.startReplaceGroup(saved ? 1 : 0);
                    if (saved) {
                        ChatMenuItem.show(I18n.tr("Rename"), null, () -> {
                            showMenu.setValue(Boolean.FALSE);
                            showRename.setValue(Boolean.TRUE);
                            return Unit.INSTANCE;
                        }, mc);
                        ChatMenuItem.show(I18n.tr("Export as Markdown"), null, () -> {
                            showMenu.setValue(Boolean.FALSE);
                            // The export always uses the file name "chat.md" and the messages
                            // currently on screen.
                            AstroApp.instance.getUi().saveFile("chat.md", chat.exportMarkdown(chat.getMessages()));
                            return Unit.INSTANCE;
                        }, mc);
                        ChatMenuItem.show(I18n.tr("Delete"), null, () -> {
                            showMenu.setValue(Boolean.FALSE);
                            showDelete.setValue(Boolean.TRUE);
                            return Unit.INSTANCE;
                        }, mc);
                    }
                    mc.end(false);
                    return Unit.INSTANCE;
                }, c, 48, 1916);
        // This closes the box opened above, after the dropdown, so the menu is emitted inside it.
        c.end(true);
        return Unit.INSTANCE;
    }
}

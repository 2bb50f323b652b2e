/*
 * Draws the chat screen's small menus and the pending-attachment chips, and the byte kind chooses
 * which one. The three Object fields are cast differently for each kind: a turn and two flags for
 * kind 0, a pending image, the ViewModel and a status state for kind 1, and two launchers and a
 * flag for any other kind. Every menu item clears its menu's flag before acting, so the menu
 * closes whatever the action does. The chips remove their attachment from the ChatViewModel's
 * pending state when tapped.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Chat menus and chips: 0 a user message's menu (copy, edit), 1 the pending attachment chips
 * (photo, knowledge files, loading status; a tap removes one), 2 the attach menu (photo,
 * document, knowledge files).
 */
public final class ChatMenusContent implements Function3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public ChatMenusContent(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object flags) {
        ComposeContext c = (ComposeContext) composer;
        int dirty = (Integer) flags;
        // The body is skipped when shouldExecute says no. For example, flags of 16 give a mask
        // result of 16, so the second argument is false and the first is 0. Flags of 1 give true
        // and 1.
        if (!c.shouldExecute(dirty & 1, (dirty & 0x11) != 16)) {
            c.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 0: {
                // For kind 0, the second field is the menu's own flag and the third is the edit
                // dialog's flag. Edit swaps one for the other.
                ChatTurn turn = (ChatTurn) first;
                MutableState showMenu = (MutableState) second;
                MutableState showEdit = (MutableState) third;
                ChatMenuItem.show(I18n.tr("Copy"), ChatIcons.copy.getValue(), () -> {
                    showMenu.setValue(Boolean.FALSE);
                    ShareHelper.copyToClipboard(AstroApp.instance.getUi(), turn.text());
                    return Unit.INSTANCE;
                }, c);
                ChatMenuItem.show(I18n.tr("Edit message"), null, () -> {
                    showMenu.setValue(Boolean.FALSE);
                    showEdit.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }, c);
                break;
            }
            case 1: {
                Pair image = (Pair) first;
                ChatViewModel chat = (ChatViewModel) second;
                MutableState status = (MutableState) third;
                // A null image gives group 0 with nothing in it. A present image gives group 1, so
                // the chip is inserted or removed as a group.
                c.startReplaceGroup(image != null ? 1 : 0);
                if (image != null) {
                    AgentUiKt.Chip(0, 16, () -> {
                        // Clearing pendingImage removes the photo from the next message. The
                        // chip's label is the first part of the image pair followed by a cross.
                        chat.getPendingImage().setValue(null);
                        return Unit.INSTANCE;
                    }, c, ChatIcons.info.getValue(), null, (String) image.getFirst() + "  ✕", true);
                }
                c.end(false);
                for (KnowledgeFile file : chat.getKnowledgeFiles()) {
                    // Each file gets its own group keyed by its identity, so removing one file
                    // does not shift the other chips' state.
                    c.startReplaceGroup(System.identityHashCode(file));
                    AgentUiKt.Chip(0, 16, () -> {
                        // This removes the file from the chat's live list of knowledge files,
                        // which the loop above reads on the next pass.
                        chat.getKnowledgeFiles().remove(file);
                        return Unit.INSTANCE;
                    }, c, ChatIcons.file(), null, file.name + "  ✕", true);
                    c.end(false);
                }
                String text = (String) status.getValue();
                // The status text is read as a non-null String. An empty status adds nothing, and
                // any other status is shown as small muted text under the chips.
                c.startReplaceGroup(text.isEmpty() ? 0 : 1);
                if (!text.isEmpty()) {
                    LayoutRunner.Text(text, null, AgentUiKt.colors(c).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            ((TypeScale) c.consume(TypographyLocal.LOCAL)).labelSmall, c, 0, 0, 131066);
                }
                c.end(false);
                break;
            }
            default: {
                // For any kind other than 0 and 1, the first and second fields are the two file
                // launchers of the attach menu.
                y2 imageLauncher = (y2) first;
                y2 fileLauncher = (y2) second;
                MutableState showMenu = (MutableState) third;
                ChatMenuItem.show(I18n.tr("Photo"), ChatIcons.info.getValue(), () -> {
                    showMenu.setValue(Boolean.FALSE);
                    // The photo picker is limited to image MIME types, while the document launcher
                    // below accepts any type.
                    imageLauncher.launch("image/*");
                    return Unit.INSTANCE;
                }, c);
                ChatMenuItem.show(I18n.tr("Document (PDF, Word, text)"), ChatIcons.file(), () -> {
                    showMenu.setValue(Boolean.FALSE);
                    fileLauncher.launch("*/*");
                    return Unit.INSTANCE;
                }, c);
                ChatMenuItem.show(I18n.tr("Knowledge files"), ChatIcons.note.getValue(), () -> {
                    showMenu.setValue(Boolean.FALSE);
                    // Knowledge files do not open a picker. They navigate to the knowledge screen
                    // instead.
                    ShareHelper.navigate(AstroApp.instance.getUi(), "knowledge");
                    return Unit.INSTANCE;
                }, c);
            }
        }
        return Unit.INSTANCE;
    }
}

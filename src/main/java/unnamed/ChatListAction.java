/*
 * Builds the sidebar's list of recent chats, one row per chat JSON object with "id", "title" and
 * "pinned". invoke hands a copy of the chats to the list scope, keyed by chat id, and each item is
 * drawn by row. A row remembers two flags of its own, whether its action strip is open and whether
 * its rename dialog is shown. Tapping the title opens that chat and navigates to the chat screen.
 * The Pin, Rename and Delete chips each close the strip before they call into the ChatViewModel.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import org.json.JSONObject;

/**
 * The sidebar's recent-chats list (kind 19), the LazyColumn content builder: one row per chat.
 * Tapping a row opens the chat; its "More" button shows Pin/Unpin, Rename (the rename dialog saves
 * through TitleChanged) and Delete (with undo).
 */
public final class ChatListAction implements Function1 {
    /**
     * This is the chat JSON objects as given. invoke copies the list before handing it on, so
     * changes to this list do not alter the items of a pass already under way.
     */
    public final List chats;
    public final ShareHelper ui;
    public final ChatViewModel chat;
    public final byte kind;

    public ChatListAction(List chats, ShareHelper ui, ChatViewModel chat, byte kind) {
        this.chats = chats;
        this.ui = ui;
        this.chat = chat;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        ((LazyLists.Scope) scope).items(new ArrayList(chats), o -> JsonUtils.text((JSONObject) o, "id", Integer.MAX_VALUE),
                (Function4) (itemScope, item, composer, changed) -> {
                    row((JSONObject) item, (ComposeContext) composer, (Integer) changed);
                    return Unit.INSTANCE;
                });
        return Unit.INSTANCE;
    }

    /** One chat: its title (a pin mark when pinned) and the More button; below it the actions while open. */
    private void row(JSONObject item, ComposeContext c0, int changed) {
        // This restart group is closed by endRestartGroup at the end of the method. Every open and
        // end between them has to stay balanced.
        ComposeContext c = c0.startRestartGroup(-1911420512);
        String id = JsonUtils.text(item, "id", Integer.MAX_VALUE);
        String title = JsonUtils.text(item, "title", Integer.MAX_VALUE);
        boolean pinned = JsonUtils.flag("pinned", item);
        // When no chat is open and chatId() is null, id.equals(null) is false, so no row is
        // highlighted.
        boolean current = id.equals(chat.chatId());
        // These flags are remembered per row, so opening one chat's actions leaves the other rows
        // closed.
        MutableState actionsOpen = AgentUiKt.rememberState(c, Boolean.FALSE);
        MutableState renaming = AgentUiKt.rememberState(c, Boolean.FALSE);
        AstroColors colors = AgentUiKt.colors(c);
        TypeScale type = (TypeScale) c.consume(TypographyLocal.LOCAL);
        // The chat is opened before navigating, so the chat screen shows the chat that was just
        // opened.
        Function0 open = () -> {
            chat.openChat(id);
            ShareHelper.navigate(ui, "chat");
            return Unit.INSTANCE;
        };
        NodeUpdater.open(c, Columns.policy(Arrangements.TOP, Alignments.START, c, 0),
                SnapshotLock.background(Clipping.clip(MathUtils.paddingSymmetric(Modifiers.FILL_WIDTH, 0.0F, 1.0F), Shapes.rounded(10.0F)),
                        current ? colors.accentSoft : colors.surface));
        NodeUpdater.open(c, Rows.policy(Arrangements.START, Alignments.CENTER_VERTICALLY, c, 48), Modifiers.FILL_WIDTH);
        // Weight 1 with fill lets the title take all the width the More button leaves. Only the
        // padded title is clickable, so tapping More does not open the chat.
        UiModifier titleModifier = MathUtils.paddingSymmetric(Clicks.clickable(new LayoutWeightElement(1.0F, true), false, null, null, open, 15), 12.0F, 9.0F);
        // An empty title is shown as the translated "New chat". The rename dialog still receives
        // the raw title, so its field starts empty.
        String shown = title.isEmpty() ? I18n.tr("New chat") : title;
        LayoutRunner.Text(pinned ? "\uD83D\uDCCC " + shown : shown, titleModifier, current ? colors.accent : colors.text, 0L, null, 0L, null, null, 0L,
                2, false, 1, 0, type.bodyMedium, c, 0, 24960, 110584);
        AgentUiKt.IconButton(IconLibrary.MORE.getValue(), I18n.tr("More"), () -> {
            // Each tap flips the flag, so a second tap on More hides the strip again.
            actionsOpen.setValue(!(Boolean) actionsOpen.getValue());
            return Unit.INSTANCE;
        }, null, colors.muted, false, 16.0F, c, 1572864, 56);
        c.end(true);
        boolean showActions = (Boolean) actionsOpen.getValue();
        // Keys 1 and 0 give the shown and hidden states separate groups, so switching between them
        // replaces the content instead of reusing it.
        c.startReplaceGroup(showActions ? 1 : 0);
        if (showActions) {
            NodeUpdater.open(c, Rows.policy(new SpacedArrangement(6.0F, new ArrangementAlign((byte) 0)), Alignments.CENTER_VERTICALLY, c, 0),
                    MathUtils.padding(EmptyModifier.INSTANCE, 8.0F, 0.0F, 8.0F, 8.0F));
            // Every chip clears actionsOpen first, so the strip is always collapsed after Pin,
            // Rename or Delete.
            AgentUiKt.Chip(0, 18, () -> {
                actionsOpen.setValue(false);
                chat.togglePin(id);
                return Unit.INSTANCE;
            }, c, IconLibrary.pin.getValue(), null, pinned ? I18n.tr("Unpin") : I18n.tr("Pin"), false);
            AgentUiKt.Chip(0, 18, () -> {
                actionsOpen.setValue(false);
                renaming.setValue(true);
                return Unit.INSTANCE;
            }, c, IconLibrary.edit.getValue(), null, I18n.tr("Rename"), false);
            AgentUiKt.Chip(0, 18, () -> {
                actionsOpen.setValue(false);
                chat.deleteChat(id);
                return Unit.INSTANCE;
            }, c, IconLibrary.trash.getValue(), null, I18n.tr("Delete"), false);
            c.end(true);
        }
        c.end(false);
        // Closing the outer column after the actions group places the action strip inside the
        // row's rounded background, which is highlighted for the current chat.
        c.end(true);
        boolean showRename = (Boolean) renaming.getValue();
        c.startReplaceGroup(showRename ? 1 : 0);
        if (showRename) {
            // The dialog saves through TitleChanged, then closes itself through the dismiss action.
            AgentUiKt.InputDialog(I18n.tr("Rename chat"), title, I18n.tr("Title"), null, new TitleChanged(id, (byte) 7), () -> {
                renaming.setValue(false);
                return Unit.INSTANCE;
            }, c, 1572864, 8);
        }
        c.end(false);
        ScopeUpdate scope = c.endRestartGroup();
        // When a scope is returned, its block redraws this row alone with the same item. This lets
        // a change to the row's own state recompose just that row.
        if (scope != null) {
            scope.block = (Function2) (cc, f) -> {
                // Or-ing 1 into changed sets its lowest bit for the re-run, for example 0 becomes
                // 1.
                row(item, ComposeContext.of(cc), changed | 1);
                return Unit.INSTANCE;
            };
        }
    }
}

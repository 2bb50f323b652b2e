/*
 * Item content for lazy lists, one variant per kind byte: kind 0 draws a tappable note card, kind
 * 1 a knowledge-file card with a remove button, kind 2 a Model Lab reply card, and any other kind
 * a chat message row. invoke receives the item scope, the index, the composer and the changed
 * flags, and uses the index to pick an element of items. The body runs only when
 * composer.shouldExecute allows it; otherwise skipToGroupEnd is called. Each variant wraps its
 * output in a replace group with a fixed key, started and ended in the same branch.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import org.json.JSONObject;

public final class ListItemContent implements Function4 {
    public final byte kind;
    /**
     * Backing list indexed by the item index. Kind 0 casts it to ArrayList before get, so that
     * kind needs an ArrayList.
     */
    public final List items;
    /**
     * Depends on kind: a MutableState set to the tapped note's id, a ChatViewModel, a
     * MutableLongState clock, or a String passed to MessageRow.
     */
    public final Object arg;

    public ListItemContent(List items, Object arg, byte kind) {
        this.kind = kind;
        this.items = items;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object scope, Object item, Object composerObj, Object changedObj) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;

        switch (kind) {
            case 0: {
                Object itemScope = scope;
                final int node = ((Number) item).intValue();
                final ComposeContext composer = (ComposeContext) composerObj;
                int force = ((Number) changedObj).intValue();
                int dirty = force;
                // Bits 2 and 4 record whether scope changed, unless the caller already set one of
                // them in force; bits 16 and 32 do the same for the index. Example: force 0, scope
                // unchanged and index changed give dirty 2|32 = 34, and 34 & 147 is not 146, so
                // the body runs.
                if ((force & 6) == 0) dirty |= composer.changed(itemScope) ? 4 : 2;
                if ((force & 48) == 0) dirty |= composer.changed(node) ? 32 : 16;
                // The second argument is false only when bits 2, 16 and 128 are set and bit 1 is
                // clear (for example dirty 146). In every other case the body runs; otherwise skipToGroupEnd()
                // runs instead.
                if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
                    // The index selects the note and must be below items.size().
                    final NoteItem noteItem = (NoteItem) ((ArrayList) items).get(node);
                    // startReplaceGroup and end(false) are paired in every branch; keep them together.
                    composer.startReplaceGroup(64266272);
                    final UiModifier modifier = Modifiers.FILL_WIDTH;
                    boolean itemChanged = composer.changedInstance(noteItem);
                    Object onClick = composer.rememberedValue();
                    // The click callback is cached in the composer slot. It is rebuilt only when
                    // noteItem changed or the slot still holds the empty marker.
                    if (itemChanged || onClick == Composer.Companion.getEmpty()) {
                        // Opens the note: the screen shows the editor for the selected id.
                        MutableState selected = (MutableState) arg;
                        onClick = (Function0) () -> {
                            selected.setValue(noteItem.id);
                            return Unit.INSTANCE;
                        };
                        composer.updateRememberedValue(onClick);
                    }
                    // Card gets the full-width modifier, the cached click callback and a content
                    // lambda built from MultiSlotContent for this note.
                    AgentUiKt.Card(modifier, (Function0) onClick, false, RestartableComposableLambda.remember(-1596883590, true, new MultiSlotContent(noteItem, (byte) 4), composer), composer, 3078, 4);
                    composer.end(false);
                } else {
                    // No group is started in the skip branch, so there is no end call to pair
                    // here.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Object itemScope = scope;
                final int node = ((Number) item).intValue();
                final ComposeContext composer = (ComposeContext) composerObj;
                int force = ((Number) changedObj).intValue();
                int dirty = force;
                if ((force & 6) == 0) dirty |= composer.changed(itemScope) ? 4 : 2;
                if ((force & 48) == 0) dirty |= composer.changed(node) ? 32 : 16;
                if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
                    // Unlike kind 0, no click is cached: Card gets null, and the row is drawn by
                    // knowledgeFileRow with arg as the ChatViewModel.
                    final KnowledgeFile noteItem = (KnowledgeFile) items.get(node);
                    composer.startReplaceGroup(-1007534086);
                    AgentUiKt.Card(Modifiers.FILL_WIDTH, null, false, RestartableComposableLambda.remember(2011349209, true, (Function2) (c, ch) -> {
                        knowledgeFileRow((ChatViewModel) arg, noteItem, (ComposeContext) c);
                        return Unit.INSTANCE;
                    }, composer), composer, 3078, 6);
                    composer.end(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Object itemScope = scope;
                final int node = ((Number) item).intValue();
                final ComposeContext composer = (ComposeContext) composerObj;
                int force = ((Number) changedObj).intValue();
                int dirty = force;
                if ((force & 6) == 0) dirty |= composer.changed(itemScope) ? 4 : 2;
                if ((force & 48) == 0) dirty |= composer.changed(node) ? 32 : 16;
                if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
                    final LabSlot noteItem = (LabSlot) items.get(node);
                    composer.startReplaceGroup(216583902);
                    // The reply is read once here and captured by the content lambda, together
                    // with the clock held in arg.
                    final ChatReply message = noteItem.reply;
                    AgentUiKt.Card(Modifiers.FILL_WIDTH, null, false, RestartableComposableLambda.remember(-36092431, true, (Function2) (c, ch) -> {
                        labSlotCard(message, noteItem, (MutableLongState) arg, (ComposeContext) c);
                        return Unit.INSTANCE;
                    }, composer), composer, 3078, 6);
                    composer.end(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Object itemScope = scope;
                final int node = ((Number) item).intValue();
                final ComposeContext composer = (ComposeContext) composerObj;
                int force = ((Number) changedObj).intValue();
                int dirty = force;
                if ((force & 6) == 0) dirty |= composer.changed(itemScope) ? 4 : 2;
                if ((force & 48) == 0) dirty |= composer.changed(node) ? 32 : 16;
                if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
                    final JSONObject msg = (JSONObject) items.get(node);
                    composer.startReplaceGroup(402442088);
                    // arg is passed to MessageRow as a String, together with each JSON message.
                    AgentUiKt.MessageRow(msg, (String) arg, composer, 0);
                    composer.end(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /** A knowledge file in the list: its icon, its name and a remove button. */
    static void knowledgeFileRow(ChatViewModel chat, KnowledgeFile file, ComposeContext c) {
        // Opens the row, and the c.end(true) at the end closes it, so every child below sits in
        // this row.
        NodeUpdater.open(c, Rows.policy(Arrangements.START, Alignments.CENTER_VERTICALLY, c, 48), MathUtils.padding(EmptyModifier.INSTANCE, 12.0F));
        AgentUiKt.Icon(IconLibrary.file.getValue(), null, null, AgentUiKt.colors(c).accent, 16.0F, c, 24624, 4);
        Spacers.spacer(c, Modifiers.width(EmptyModifier.INSTANCE, 8.0F));
        TypeScale type = (TypeScale) c.consume(TypographyLocal.LOCAL);
        // Weight 1 with fill makes the name take the width left between the icon and the trash
        // button.
        LayoutRunner.Text(file.name, new LayoutWeightElement(1.0F, true), AgentUiKt.colors(c).text, 0L, null, 0L, null, null, 0L, 2, false, 1, 0,
                type.bodyMedium, c, 48, 24960, 110584);
        AgentUiKt.IconButton(IconLibrary.trash.getValue(), I18n.tr("Remove"), () -> {
            // Tapping the trash button removes this exact file from the view model's knowledge
            // files.
            chat.getKnowledgeFiles().remove(file);
            return Unit.INSTANCE;
        }, null, 0L, false, 16.0F, c, 1572864, 56);
        c.end(true);
    }

    /**
     * One model's reply in a Model Lab run: the model's name, how long it has run (the clock ticks
     * while the run streams), then the reply text or its error.
     */
    static void labSlotCard(ChatReply reply, LabSlot slot, MutableLongState clock, ComposeContext c) {
        AstroColors colors = AgentUiKt.colors(c);
        TypeScale type = (TypeScale) c.consume(TypographyLocal.LOCAL);
        // Two containers open here, a column and then a header row. The end(true) after the
        // duration closes the row, and the last end(true) closes the column.
        NodeUpdater.open(c, Columns.policy(Arrangements.TOP, Alignments.START, c, 0), MathUtils.padding(EmptyModifier.INSTANCE, 12.0F));
        NodeUpdater.open(c, Rows.policy(Arrangements.START, Alignments.CENTER_VERTICALLY, c, 48), Modifiers.FILL_WIDTH);
        String name = JsonUtils.text(slot.model, "name", Integer.MAX_VALUE);
        // A model with an empty name is shown by its id.
        if (name.isEmpty()) name = JsonUtils.text(slot.model, "id", Integer.MAX_VALUE);
        LayoutRunner.Text(name, new LayoutWeightElement(1.0F, true), colors.text, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, type.titleSmall, c, 48, 24960, 110584);
        boolean streaming = "streaming".equals(reply.getStatus());
        // While streaming, elapsed is the clock minus startedAt, clamped at 0 if the clock lags;
        // for example clock 15000 and startedAt 12500 give 2500 ms. Otherwise the reply's stored
        // elapsed time is used.
        long elapsed = streaming ? Math.max(0L, clock.getLongValue() - reply.startedAt) : reply.getElapsedMs();
        // Keyed 1 while streaming and 0 otherwise. The dots are drawn only in the streaming group,
        // and the group is ended either way.
        c.startReplaceGroup(streaming ? 1 : 0);
        if (streaming) AgentUiKt.ThreeDots(0, 1, 0L, c);
        c.end(false);
        Spacers.spacer(c, Modifiers.width(EmptyModifier.INSTANCE, 6.0F));
        // A zero elapsed time shows an empty label rather than a formatted zero.
        LayoutRunner.Text(elapsed > 0 ? AgentUiKt.formatDuration(elapsed) : "", null, colors.muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                type.labelSmall, c, 0, 0, 131066);
        c.end(true);
        Spacers.spacer(c, Modifiers.height(EmptyModifier.INSTANCE, 6.0F));
        String error = reply.getError();
        String text = reply.getText();
        // The error is shown, in the danger color, only when there is no text; any text takes
        // precedence over an error.
        boolean failed = text.isEmpty() && !error.isEmpty();
        LayoutRunner.Text(failed ? error : text, null, failed ? colors.danger : colors.text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                type.bodyMedium, c, 0, 0, 131066);
        c.end(true);
    }
}

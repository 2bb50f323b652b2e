package unnamed;

import java.util.List;

/**
 * One class serves three content bodies chosen by kind. 0 is the header row with the title and
 * current filter text, 1 is the scrollable chip row, and any other value is the reminders screen.
 */
public final class TaskFilterContent implements Effect {
    public final byte kind;
    public final MutableState filter;

    public TaskFilterContent(MutableState filter, byte kind) {
        this.kind = kind;
        this.filter = filter;
    }

    @Override
    public final Object invoke(Object host, Object composer, Object argsBits) {
        Launcher composerFactory = NodeFactories.layoutNode;
        BaseModifier modifier = BaseModifier.INSTANCE;
        EmptySlot emptyFormat = SlotValues.empty;
        Unit unit = Unit.INSTANCE;
        MutableState filter = this.filter;
        switch (this.kind) {
            case 0: {
                ContentScope scope = (ContentScope) host;
                ComposeContext emojiContext = (ComposeContext) composer;
                int flags = (Integer) argsBits;
                scope.getClass();
                // The body runs unless flags masked with 0x11 equal exactly 16. In that case
                // skipToGroupEnd keeps the output from the previous pass.
                if (emojiContext.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    RowPolicy format = RowPolicies.create(Arrangements.standard, ContextKeyJob.headerAlignment, emojiContext, 48);
                    int updateContext = Long.hashCode(emojiContext.compoundKey);
                    LocalMap rememberedValue = emojiContext.currentLocals();
                    TextOptions modifier2 = Delay.materialize(emojiContext, modifier);
                    StateConstants.defaultValue.getClass();
                    // startNode, then insertNode on first insertion or useNode otherwise, must
                    // come before the setters so that they apply to this node.
                    emojiContext.startNode();
                    if (emojiContext.inserting) {
                        emojiContext.insertNode(composerFactory);
                    } else {
                        emojiContext.useNode();
                    }
                    NodeUpdater.set(ContextKeyJob.setPolicy, emojiContext, format);
                    NodeUpdater.set(ContextKeyJob.setLocals, emojiContext, rememberedValue);
                    NodeUpdater.set(ContextKeyJob.setKeyHash, emojiContext, Integer.valueOf(updateContext));
                    // Applied after setKeyHash so the hash just stored is the one used.
                    NodeUpdater.applyKeyHash(emojiContext);
                    NodeUpdater.set(ContextKeyJob.setModifier, emojiContext, modifier2);
                    AgentUiKt.headerText(Continuations.format("Sessions", new Object[0]), new FloatFlagElement(1.0f, true), emojiContext, 0, 0);
                    String fontFamily = (String) filter.getValue();
                    LayoutConstraints rtl = ((TextStyles) emojiContext.consume(StyleLocals.styles)).caption;
                    LayoutRunner.text(fontFamily, null, AgentUiKt.agentColors(emojiContext).subtle, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, rtl, emojiContext, 0, 0, 131066);
                    // Closes the node opened by startNode above.
                    emojiContext.end(true);
                } else {
                    emojiContext.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                ContentScope row = (ContentScope) host;
                ComposeContext emojiContext2 = (ComposeContext) composer;
                int flags = (Integer) argsBits;
                row.getClass();
                // Same skip rule as kind 0.
                if (emojiContext2.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    TextOptions bodyModifier = MathUtils.pad(AppContainer.scrollable(modifier, AppContainer.rememberScroll(emojiContext2), false), 0.0f, 4.0f, 1);
                    SpacedArrangement rowScope = new SpacedArrangement(6.0f, new ErrorLog((byte) 0));
                    RowPolicy localValue = RowPolicies.create(rowScope, ContextKeyJob.chipAlignment, emojiContext2, 6);
                    int i2 = Long.hashCode(emojiContext2.compoundKey);
                    LocalMap rememberedValue2 = emojiContext2.currentLocals();
                    TextOptions composerValue = Delay.materialize(emojiContext2, bodyModifier);
                    StateConstants.defaultValue.getClass();
                    emojiContext2.startNode();
                    if (emojiContext2.inserting) {
                        emojiContext2.insertNode(composerFactory);
                    } else {
                        emojiContext2.useNode();
                    }
                    NodeUpdater.set(ContextKeyJob.setPolicy, emojiContext2, localValue);
                    NodeUpdater.set(ContextKeyJob.setLocals, emojiContext2, rememberedValue2);
                    NodeUpdater.set(ContextKeyJob.setKeyHash, emojiContext2, Integer.valueOf(i2));
                    NodeUpdater.applyKeyHash(emojiContext2);
                    NodeUpdater.set(ContextKeyJob.setModifier, emojiContext2, composerValue);
                    // Wraps the chip loop. It is closed by end(false) before end(true) closes the
                    // row node, and that order must stay.
                    emojiContext2.startReplaceGroup(-720267106);
                    // First of each pair is the value stored in filter; second is formatted as the
                    // chip label.
                    JsonPair[] filters = {new JsonPair("open", "Open"), new JsonPair("today", "Due"), new JsonPair("done", "Done"), new JsonPair("all", "All")};
                    for (JsonPair filterOption : (List<JsonPair>) ArrayUtils.listOf(filters)) {
                        String filterValue = (String) filterOption.first;
                        String filterLabel = Continuations.format((String) filterOption.second, new Object[0]);
                        // A chip is selected when the current filter equals its value.
                        boolean selected = AgentUiKt.equalsNullable((String) filter.getValue(), filterValue);
                        // The click handler is rebuilt only on first composition (the empty
                        // sentinel) or when filterValue changes. Each chip reads its remembered
                        // slot in loop order, so reordering options changes which slot each chip
                        // gets.
                        boolean captured = emojiContext2.changed(filterValue);
                        Object localInstance = emojiContext2.rememberedValue();
                        if ((captured) || localInstance == emptyFormat) {
                            localInstance = new ValueAssign(filterValue, filter, (byte) 3);
                            emojiContext2.updateRememberedValue(localInstance);
                        }
                        AgentUiKt.filterChip(0, 20, (LayoutModifier) localInstance, emojiContext2, null, null, filterLabel, selected);
                    }
                    emojiContext2.end(false);
                    emojiContext2.end(true);
                } else {
                    emojiContext2.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                ContentScope content2 = (ContentScope) host;
                ComposeContext newEmojiContext = (ComposeContext) composer;
                int flags = (Integer) argsBits;
                content2.getClass();
                if (newEmojiContext.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    // Created once on first composition and reused afterwards; it captures the
                    // filter state.
                    Object obj = newEmojiContext.rememberedValue();
                    if (obj == emptyFormat) {
                        StateAction action = new StateAction(filter, (byte) 8);
                        newEmojiContext.updateRememberedValue(action);
                        obj = action;
                    }
                    AssistantScreensKt.RemindersScreen((LayoutModifier) obj, newEmojiContext, 6);
                } else {
                    newEmojiContext.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

}

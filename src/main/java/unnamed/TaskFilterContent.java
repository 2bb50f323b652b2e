/*
 * Composable lambda whose kind selects one of three pieces of a screen, all driven by the shared
 * filter state. Kind 0 emits a row holding a "Sessions" title and the current filter value in
 * small muted text. Kind 1 emits a scrollable row of chips, one per filter option, with a click
 * action built from that option and filter. Other kinds show the reminders screen with a
 * remembered action bound to filter. Each branch skips its body when the composer allows it, and
 * each node is emitted by the start, insert-or-reuse, set and end sequence.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TaskFilterContent implements Function3 {
    public final byte kind;
    public final MutableState filter;

    public TaskFilterContent(MutableState filter, byte kind) {
        this.kind = kind;
        this.filter = filter;
    }

    @Override
    public final Object invoke(Object host, Object composer, Object argsBits) {
        // Used only when the composer is inserting a new node.
        Function0 composerFactory = UiNode.CONSTRUCTOR;
        UiModifier modifier = EmptyModifier.INSTANCE;
        // Sentinel meaning nothing has been remembered yet at this slot.
        Object emptyFormat = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        MutableState filter = this.filter;
        switch (this.kind) {
            case 0: {
                Object scope = (Object) host;
                ComposeContext emojiContext = (ComposeContext) composer;
                int flags = (Integer) argsBits;
                scope.getClass();
                // Bit 0 and whether bits 0 and 4 equal 16 decide whether the group runs; for
                // example, flags of 16 give shouldExecute(0, false).
                if (emojiContext.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    MeasurePolicy format = Rows.policy(Arrangements.START, Alignments.CENTER_VERTICALLY, emojiContext, 48);
                    // The long composite key hash is folded to an int so it can be stored on the
                    // node.
                    int updateContext = Long.hashCode(emojiContext.compositeKeyHash);
                    CompositionLocalMap rememberedValue = emojiContext.currentLocals();
                    UiModifier modifier2 = ModifierMaterializer.materialize(emojiContext, modifier);
                    UiNode.Companion.getClass();
                    // startNode must come before insertNode or useNode, and end(true) closes the
                    // node after its children.
                    emojiContext.startNode();
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused and only its properties are set again.
                    if (emojiContext.inserting) {
                        emojiContext.insertNode(composerFactory);
                    } else {
                        emojiContext.useNode();
                    }
                    // Measure policy, locals, key hash and modifier are set before any child is
                    // emitted.
                    NodeUpdater.set(UiNode.SET_MEASURE_POLICY, emojiContext, format);
                    NodeUpdater.set(UiNode.SET_LOCALS, emojiContext, rememberedValue);
                    NodeUpdater.set(UiNode.SET_KEY_HASH, emojiContext, Integer.valueOf(updateContext));
                    NodeUpdater.applyKeyHash(emojiContext);
                    NodeUpdater.set(UiNode.SET_MODIFIER, emojiContext, modifier2);
                    // The title has weight 1, so it takes the width left over by the filter text.
                    AgentUiKt.ScreenTitle(I18n.tr("Sessions", new Object[0]), new LayoutWeightElement(1.0f, true), emojiContext, 0, 0);
                    String fontFamily = (String) filter.getValue();
                    TextFormat rtl = ((TypeScale) emojiContext.consume(TypographyLocal.LOCAL)).labelSmall;
                    LayoutRunner.Text(fontFamily, null, AgentUiKt.colors(emojiContext).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, rtl, emojiContext, 0, 0, 131066);
                    emojiContext.end(true);
                } else {
                    // A skipped group leaves the previously emitted row as it was.
                    emojiContext.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Object row = (Object) host;
                ComposeContext emojiContext2 = (ComposeContext) composer;
                int flags = (Integer) argsBits;
                row.getClass();
                if (emojiContext2.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    UiModifier bodyModifier = MathUtils.paddingSymmetric(Scrolling.scrollable(modifier, Scrolling.rememberScroll(emojiContext2), false), 0.0f, 4.0f, 1);
                    // Chips sit 6 apart and are aligned to the top of the row.
                    SpacedArrangement rowScope = new SpacedArrangement(6.0f, new ArrangementAlign((byte) 0));
                    MeasurePolicy localValue = Rows.policy(rowScope, Alignments.TOP, emojiContext2, 6);
                    int i2 = Long.hashCode(emojiContext2.compositeKeyHash);
                    CompositionLocalMap rememberedValue2 = emojiContext2.currentLocals();
                    UiModifier composerValue = ModifierMaterializer.materialize(emojiContext2, bodyModifier);
                    UiNode.Companion.getClass();
                    emojiContext2.startNode();
                    if (emojiContext2.inserting) {
                        emojiContext2.insertNode(composerFactory);
                    } else {
                        emojiContext2.useNode();
                    }
                    NodeUpdater.set(UiNode.SET_MEASURE_POLICY, emojiContext2, localValue);
                    NodeUpdater.set(UiNode.SET_LOCALS, emojiContext2, rememberedValue2);
                    NodeUpdater.set(UiNode.SET_KEY_HASH, emojiContext2, Integer.valueOf(i2));
                    NodeUpdater.applyKeyHash(emojiContext2);
                    NodeUpdater.set(UiNode.SET_MODIFIER, emojiContext2, composerValue);
                    // The chip loop runs in its own replace group, closed by end(false) before the
                    // row's end(true).
                    emojiContext2.startReplaceGroup(-720267106);
                    // Each pair is the stored filter value and the label shown; for example,
                    // "today" is labelled Due.
                    Pair[] filters = {new Pair("open", "Open"), new Pair("today", "Due"), new Pair("done", "Done"), new Pair("all", "All")};
                    for (Pair filterOption : (List<Pair>) CollectionsKt.listOf(filters)) {
                        String filterValue = (String) filterOption.getFirst();
                        String filterLabel = I18n.tr((String) filterOption.getSecond(), new Object[0]);
                        // The four values are distinct, so at most one chip is selected.
                        boolean selected = Intrinsics.areEqual((String) filter.getValue(), filterValue);
                        boolean captured = emojiContext2.changed(filterValue);
                        Object localInstance = emojiContext2.rememberedValue();
                        // A chip's action is rebuilt only when its value changes or nothing was
                        // remembered yet, so recomposition reuses the same action.
                        if ((captured) || localInstance == emptyFormat) {
                            localInstance = new ValueAssign(filterValue, filter, (byte) 3);
                            emojiContext2.updateRememberedValue(localInstance);
                        }
                        AgentUiKt.Chip(0, 20, (Function0) localInstance, emojiContext2, null, null, filterLabel, selected);
                    }
                    // Closes the replace group, then the row node.
                    emojiContext2.end(false);
                    emojiContext2.end(true);
                } else {
                    emojiContext2.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Object content2 = (Object) host;
                ComposeContext newEmojiContext = (ComposeContext) composer;
                int flags = (Integer) argsBits;
                content2.getClass();
                if (newEmojiContext.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    Object obj = newEmojiContext.rememberedValue();
                    // With no keys checked, the action is built on first composition and reused
                    // after that.
                    if (obj == emptyFormat) {
                        StateAction action = new StateAction(filter, (byte) 8);
                        newEmojiContext.updateRememberedValue(action);
                        obj = action;
                    }
                    AssistantScreensKt.RemindersScreen((Function0) obj, newEmojiContext, 6);
                } else {
                    newEmojiContext.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

}

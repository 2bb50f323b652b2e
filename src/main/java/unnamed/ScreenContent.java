/*
 * Bundles many small composable bodies and two measure functions behind one three-argument
 * function, chosen by the kind byte fixed at construction. Kinds 0 and 3 to 24 and the default
 * read the arguments as a first value, a ComposeContext and an int flag word, and either draw a
 * fixed piece of UI or skip to the group end. Kinds 1 and 2 instead take a MeasureScope, a
 * Measurable and packed constraints and return what k0 builds. Every composable branch returns
 * Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContent implements Function3 {
    public final byte kind;

    public ScreenContent(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object a1, Object a2, Object a3) {
        // Explicit cases cover 0 to 24; any other byte, including a negative one, falls through to
        // the default Project section.
        switch (kind) {
            case 0:
                IconPainter spec = (IconPainter) a1;
                ComposeContext context = (ComposeContext) a2;
                int changed = (Integer) a3;
                // When bits 1 and 2 are clear, the context is asked whether spec changed and the
                // word gains 4 if it did, 2 if not; for example 16 with an unchanged spec becomes
                // 18.
                changed = (changed & 6) == 0 ? changed | (!context.changed(spec) ? 2 : 4) : changed;
                // Skipping is allowed only when the word masked by 19 reads exactly 18: 18 may
                // skip, while 20 (spec changed) or 19 (bit 0 set) runs the body.
                if (context.shouldExecute(changed & 1, (changed & 19) != 18)) {
                    // The icon, centred, described by its name, in the content colour.
                    AgentUiKt.Icon(spec, spec.name, Modifiers.align(EmptyModifier.INSTANCE, Alignments.CENTER), 0L, 0.0F, context, 0, 24);
                } else {
                    context.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                MeasureScope scope = (MeasureScope) a1;
                Measurable measurable = (Measurable) a2;
                long constraints = (Long) a3;
                // px is scope.U applied to 10, and doublePx, twice px, is passed with the incoming
                // constraints to mw.i, whose result goes to measurable.e.
                int px = scope.U(10.0F);
                long value = constraints;
                int doublePx = px * 2;
                Placeable placeable = measurable.e(mw.i(doublePx, 0, value));
                // The reported width is width less doublePx: with px 25 and width 300 the result
                // is 250, and the child sits at x -25.
                int width = placeable.e;
                int height = placeable.f;
                // The child is placed px to the left, so it overhangs both sides by px.
                return scope.k0(width - doublePx, height, MapsKt.emptyMap(), (kotlin.jvm.functions.Function1) placement -> {
                    PlacementScope.h((PlacementScope) placement, placeable, -px, 0);
                    return Unit.INSTANCE;
                });
            case 2:
                MeasureScope scope1 = (MeasureScope) a1;
                Measurable measurable1 = (Measurable) a2;
                long constraints1 = (Long) a3;
                // Vertical twin of kind 1: doublePx1 goes to mw.i as its second argument, width
                // passes through unchanged, height shrinks by doublePx1, and the child is placed
                // at y -px1.
                int px1 = scope1.U(10.0F);
                long value1 = constraints1;
                int doublePx1 = px1 * 2;
                Placeable placeable1 = measurable1.e(mw.i(0, doublePx1, value1));
                int width1 = placeable1.e;
                int height1 = placeable1.f;
                return scope1.k0(width1, height1 - doublePx1, MapsKt.emptyMap(), (kotlin.jvm.functions.Function1) placement -> {
                    PlacementScope.h((PlacementScope) placement, placeable1, 0, -px1);
                    return Unit.INSTANCE;
                });
            case 3:
                // From kind 3 on, the flag word gets no per-argument check, so the skip test is
                // (changed & 17) != 16: 16 may skip, 0 or 17 runs. The scope is only null-checked,
                // via getClass.
                Object scope2 = a1;
                ComposeContext context1 = (ComposeContext) a2;
                int changed2 = (Integer) a3;
                scope2.getClass();
                if (context1.shouldExecute(changed2 & 1, (changed2 & 17) != 16)) {
                    // A Close label in the theme's accent colour; the remaining arguments are
                    // zeros, nulls and false.
                    LayoutRunner.Text(I18n.tr("Close", new Object[0]), null, AgentUiKt.colors(context1).accent, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, context1, 0, 0, 262138);
                } else {
                    context1.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Object scope3 = a1;
                ComposeContext context2 = (ComposeContext) a2;
                int changed3 = (Integer) a3;
                scope3.getClass();
                if (context2.shouldExecute(changed3 & 1, (changed3 & 17) != 16)) {
                    // Agents empty state: a lazily held icon, a title and a description line.
                    AgentUiKt.EmptyState((IconPainter) IconLibrary.agentsEmptyIcon.getValue(), I18n.tr("No agent sessions yet", new Object[0]), I18n.tr("Give it a job above. It plans, writes files, runs them and checks its work.", new Object[0]), null, context2, 0, 24);
                } else {
                    context2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                // Kinds 5 and 6 wrap a content lambda: its identity is checked with
                // changedInstance, and only bits 1 to 3 of the word, changed & 14, are handed on,
                // so 20 becomes 4.
                Function2 block2 = (Function2) a1;
                ComposeContext context3 = (ComposeContext) a2;
                int changed4 = (Integer) a3;
                changed4 = (changed4 & 6) == 0 ? changed4 | (!context3.changedInstance(block2) ? 2 : 4) : changed4;
                if (context3.shouldExecute(changed4 & 1, (changed4 & 19) != 18)) {
                    block2.invoke(context3, changed4 & 14);
                } else {
                    context3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                // Same body as kind 5.
                Function2 block3 = (Function2) a1;
                ComposeContext context4 = (ComposeContext) a2;
                int changed5 = (Integer) a3;
                changed5 = (changed5 & 6) == 0 ? changed5 | (!context4.changedInstance(block3) ? 2 : 4) : changed5;
                if (context4.shouldExecute(changed5 & 1, (changed5 & 19) != 18)) {
                    block3.invoke(context4, changed5 & 14);
                } else {
                    context4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Object scope4 = a1;
                ComposeContext context5 = (ComposeContext) a2;
                int changed6 = (Integer) a3;
                scope4.getClass();
                if (context5.shouldExecute(changed6 & 1, (changed6 & 17) != 16)) {
                    // Send label in accent colour, the only label in this switch given
                    // FontFamilySpec.Default.
                    LayoutRunner.Text(I18n.tr("Send", new Object[0]), null, AgentUiKt.colors(context5).accent, 0L, FontFamilySpec.Default, 0L, null, null, 0L, 0, false, 0, 0, null, context5, 1572864, 0, 262074);
                } else {
                    context5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                Object scope5 = a1;
                ComposeContext context6 = (ComposeContext) a2;
                int changed7 = (Integer) a3;
                scope5.getClass();
                if (context6.shouldExecute(changed7 & 1, (changed7 & 17) != 16)) {
                    // Kinds 8, 10, 11 and 14 all draw the same Cancel label in the muted colour.
                    LayoutRunner.Text(I18n.tr("Cancel", new Object[0]), null, AgentUiKt.colors(context6).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, context6, 0, 0, 262138);
                } else {
                    context6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                Object scope6 = a1;
                ComposeContext context7 = (ComposeContext) a2;
                int changed8 = (Integer) a3;
                scope6.getClass();
                // Draws nothing: when the flag word allows, it skips to the group end, otherwise
                // it returns without emitting anything. Kind 20 does the same.
                if (!context7.shouldExecute(changed8 & 1, (changed8 & 17) != 16)) {
                    context7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                Object scope7 = a1;
                ComposeContext context8 = (ComposeContext) a2;
                int changed9 = (Integer) a3;
                scope7.getClass();
                if (context8.shouldExecute(changed9 & 1, (changed9 & 17) != 16)) {
                    LayoutRunner.Text(I18n.tr("Cancel", new Object[0]), null, AgentUiKt.colors(context8).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, context8, 0, 0, 262138);
                } else {
                    context8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                Object scope8 = a1;
                ComposeContext context9 = (ComposeContext) a2;
                int changed10 = (Integer) a3;
                scope8.getClass();
                if (context9.shouldExecute(changed10 & 1, (changed10 & 17) != 16)) {
                    LayoutRunner.Text(I18n.tr("Cancel", new Object[0]), null, AgentUiKt.colors(context9).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, context9, 0, 0, 262138);
                } else {
                    context9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                Object scope9 = a1;
                ComposeContext context10 = (ComposeContext) a2;
                int changed11 = (Integer) a3;
                scope9.getClass();
                if (context10.shouldExecute(changed11 & 1, (changed11 & 17) != 16)) {
                    // Kind 12: a New chat icon button on the surface colour.
                    IconPainter icon21 = IconLibrary.newChatIcon();
                    String text7 = I18n.tr("New chat", new Object[0]);
                    Object rememberedValue = context10.rememberedValue();
                    // The first pass finds the Empty marker, builds the IconProvider callback once
                    // and stores it; later passes get the stored one back, so the button receives
                    // the same callback object every time.
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new IconProvider((byte) 26);
                        context10.updateRememberedValue(rememberedValue);
                    }
                    AgentUiKt.IconButton(icon21, text7, (Function0) rememberedValue, null, AgentUiKt.colors(context10).surface, false, 0.0F, context10, 384, 104);
                } else {
                    context10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                Object scope10 = a1;
                ComposeContext context11 = (ComposeContext) a2;
                int changed12 = (Integer) a3;
                scope10.getClass();
                if (context11.shouldExecute(changed12 & 1, (changed12 & 17) != 16)) {
                    // Save label in accent colour.
                    LayoutRunner.Text(I18n.tr("Save", new Object[0]), null, AgentUiKt.colors(context11).accent, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, context11, 0, 0, 262138);
                } else {
                    context11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                Object scope11 = a1;
                ComposeContext context12 = (ComposeContext) a2;
                int changed13 = (Integer) a3;
                scope11.getClass();
                if (context12.shouldExecute(changed13 & 1, (changed13 & 17) != 16)) {
                    LayoutRunner.Text(I18n.tr("Cancel", new Object[0]), null, AgentUiKt.colors(context12).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, context12, 0, 0, 262138);
                } else {
                    context12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                Object scope12 = a1;
                ComposeContext context13 = (ComposeContext) a2;
                int changed14 = (Integer) a3;
                scope12.getClass();
                if (context13.shouldExecute(changed14 & 1, (changed14 & 17) != 16)) {
                    // Tasks empty state; the description's curly quotes and ellipsis are written
                    // as Unicode escapes.
                    AgentUiKt.EmptyState((IconPainter) IconLibrary.tasksEmptyIcon.getValue(), I18n.tr("Nothing here", new Object[0]), I18n.tr("Add tasks above, or ask in chat: \u201cadd a task to\u2026\u201d", new Object[0]), null, context13, 0, 24);
                } else {
                    context13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                Object scope13 = a1;
                ComposeContext context14 = (ComposeContext) a2;
                int changed15 = (Integer) a3;
                scope13.getClass();
                if (context14.shouldExecute(changed15 & 1, (changed15 & 17) != 16)) {
                    // Memories screen, called with 0 as its flag word.
                    AssistantScreensKt.MemoriesScreen(0, context14);
                } else {
                    context14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                Object scope14 = a1;
                ComposeContext context15 = (ComposeContext) a2;
                ((Integer) a3).intValue();
                scope14.getClass();
                VoiceScreen.Content(0, context15);
                return Unit.INSTANCE;
            case 18:
                Object scope15 = a1;
                ComposeContext context16 = (ComposeContext) a2;
                int changed16 = (Integer) a3;
                scope15.getClass();
                if (context16.shouldExecute(changed16 & 1, (changed16 & 17) != 16)) {
                    // A divider padded symmetrically by 10 and 8, in the border colour.
                    SnapshotLock.divider(MathUtils.paddingSymmetric(EmptyModifier.INSTANCE, 10.0F, 8.0F), 0.0F, AgentUiKt.colors(context16).border, context16, 0, 2);
                } else {
                    context16.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 19:
                Object scope16 = a1;
                ComposeContext context17 = (ComposeContext) a2;
                int changed17 = (Integer) a3;
                scope16.getClass();
                if (context17.shouldExecute(changed17 & 1, (changed17 & 17) != 16)) {
                    // No chats yet in the muted colour, padded by 12, in bodySmall read from
                    // TypographyLocal.LOCAL.
                    LayoutRunner.Text(I18n.tr("No chats yet", new Object[0]), MathUtils.padding(EmptyModifier.INSTANCE, 12.0F), AgentUiKt.colors(context17).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypeScale) context17.consume(TypographyLocal.LOCAL)).bodySmall, context17, 48, 0, 131064);
                } else {
                    context17.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                Object scope17 = a1;
                ComposeContext context18 = (ComposeContext) a2;
                int changed18 = (Integer) a3;
                scope17.getClass();
                // Like kind 9, draws nothing.
                if (!context18.shouldExecute(changed18 & 1, (changed18 & 17) != 16)) {
                    context18.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 21:
                Object scope18 = a1;
                ComposeContext context19 = (ComposeContext) a2;
                int changed19 = (Integer) a3;
                scope18.getClass();
                if (context19.shouldExecute(changed19 & 1, (changed19 & 17) != 16)) {
                    // Knowledge empty state with a title only; the description is null.
                    AgentUiKt.EmptyState((IconPainter) IconLibrary.knowledgeEmptyIcon.getValue(), I18n.tr("No knowledge files yet", new Object[0]), null, null, context19, 0, 28);
                } else {
                    context19.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 22:
                Object scope19 = a1;
                ComposeContext context20 = (ComposeContext) a2;
                int changed20 = (Integer) a3;
                scope19.getClass();
                if (context20.shouldExecute(changed20 & 1, (changed20 & 17) != 16)) {
                    // The Export button shows only while StreamRegistry.slots has entries and the
                    // streaming value is false.
                    if (!StreamRegistry.slots.isEmpty() && !StreamRegistry.streaming.getValue()) {
                        // Each branch opens a replace group under its own key and closes it, so
                        // the context sees a distinct group when the button appears or disappears,
                        // and the empty branch still keeps starts and ends paired.
                        context20.startReplaceGroup(713696532);
                        IconPainter icon11 = (IconPainter) IconLibrary.exportIcon.getValue();
                        String text12 = I18n.tr("Export", new Object[0]);
                        Object rememberedValue = context20.rememberedValue();
                        // Same remember-once pattern as kind 12, here with IconProvider kind 27.
                        if (rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new IconProvider((byte) 27);
                            context20.updateRememberedValue(rememberedValue);
                        }
                        AgentUiKt.IconButton(icon11, text12, (Function0) rememberedValue, null, AgentUiKt.colors(context20).surface, false, 0.0F, context20, 384, 104);
                        context20.end(false);
                    } else {
                        // Key for the empty branch; it differs from the Export branch's key so the
                        // two never share a group.
                        context20.startReplaceGroup(650042392);
                        context20.end(false);
                    }
                } else {
                    context20.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                Object scope20 = a1;
                ComposeContext context21 = (ComposeContext) a2;
                int changed21 = (Integer) a3;
                scope20.getClass();
                if (context21.shouldExecute(changed21 & 1, (changed21 & 17) != 16)) {
                    // Results section header.
                    AgentUiKt.SectionHeader(I18n.tr("Results", new Object[0]), null, context21, 0, 2);
                } else {
                    context21.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 24:
                Object scope21 = a1;
                ComposeContext context22 = (ComposeContext) a2;
                int changed22 = (Integer) a3;
                scope21.getClass();
                if (context22.shouldExecute(changed22 & 1, (changed22 & 17) != 16)) {
                    // A usage hint in bodySmall, coloured by a fixed value rather than a theme
                    // colour.
                    LayoutRunner.Text(I18n.tr("Run a file, or type a command below (one at a time; colour codes are removed).", new Object[0]), null, ColorOps.of(4287270808L), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypeScale) context22.consume(TypographyLocal.LOCAL)).bodySmall, context22, 384, 0, 131066);
                } else {
                    context22.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Object scope22 = a1;
                ComposeContext context23 = (ComposeContext) a2;
                int changed23 = (Integer) a3;
                scope22.getClass();
                if (context23.shouldExecute(changed23 & 1, (changed23 & 17) != 16)) {
                    // Default: a Project header followed by a column holding the Share as ZIP
                    // button.
                    AgentUiKt.SectionHeader(I18n.tr("Project", new Object[0]), null, context23, 0, 2);
                    // Column children are spaced 8 apart and aligned to the start.
                    MeasurePolicy columnPolicy = Columns.policy(new SpacedArrangement(8.0F, new ArrangementAlign((byte) 0)), Alignments.START, context23, 6);
                    // The key hash, locals and materialized modifier are read before the node
                    // opens, since the setters below need them once it exists.
                    int hash = Long.hashCode(context23.compositeKeyHash);
                    CompositionLocalMap locals = context23.currentCompositionLocalMap();
                    UiModifier layout = ModifierMaterializer.materialize(context23, EmptyModifier.INSTANCE);
                    // A reusable node is opened; while inserting a new one is created, otherwise
                    // the existing one is reused, and every setter must come after this so it
                    // targets that node.
                    context23.startReusableNode();
                    if (context23.inserting) {
                        context23.createNode(UiNode.CONSTRUCTOR);
                    } else {
                        context23.useNode();
                    }
                    NodeUpdater.set(UiNode.SET_MEASURE_POLICY, context23, columnPolicy);
                    NodeUpdater.set(UiNode.SET_LOCALS, context23, locals);
                    Integer hashBoxed = hash;
                    NodeUpdater.set(UiNode.SET_KEY_HASH, context23, hashBoxed);
                    NodeUpdater.applyKeyHash(context23);
                    NodeUpdater.set(UiNode.SET_MODIFIER, context23, layout);
                    String text20 = I18n.tr("Share as ZIP", new Object[0]);
                    Object rememberedValue2 = context23.rememberedValue();
                    if (rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Share callback remembered once, as in kind 12, with IconProvider kind
                        // 28.
                        rememberedValue2 = new IconProvider((byte) 28);
                        context23.updateRememberedValue(rememberedValue2);
                    }
                    Function0 shareMod = (Function0) rememberedValue2;
                    // The button is emitted while the node is still open, so it becomes the
                    // column's content.
                    AgentUiKt.SecondaryButton(text20, shareMod, null, false, (IconPainter) IconLibrary.shareIcon.getValue(), false, context23, 48, 44);
                    // end(true) closes the node opened by startReusableNode; moved above the
                    // button, it would put the button outside the column.
                    context23.end(true);
                } else {
                    context23.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

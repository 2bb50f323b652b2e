package unnamed;

import io.github.dranelin.astroai.AstroApp;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One Effect with three bodies picked by kind: 0 wraps PanelContent in a container, 1 draws the
 * model picker panel, and 2 (the default branch) draws the note action row. Each constructor fixes
 * kind, so primary, secondary and tertiary hold different types per kind.
 */
public final class PanelLambda implements Effect {
    public final byte kind;
    public final Object owner;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final MutableValue firstState;
    public final MutableValue secondState;

    public PanelLambda(WorkspacePreferences owner, MutableValue firstState, MutableValue secondState, MutableValue primary,
            MutableValue secondary, MutableValue tertiary) {
        this.kind = 0;
        this.owner = owner;
        this.firstState = firstState;
        this.secondState = secondState;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    public PanelLambda(Preferences owner, NoteStore tertiary, MutableValue firstState, MutableValue secondState,
            MutableValue primary, MutableValue secondary) {
        this.kind = 2;
        this.owner = owner;
        this.tertiary = tertiary;
        this.firstState = firstState;
        this.secondState = secondState;
        this.primary = primary;
        this.secondary = secondary;
    }

    public PanelLambda(WorkspacePreferences owner, Callback primary, ArrayList secondary, SlotList tertiary,
            MutableValue firstState, MutableValue secondState) {
        this.kind = 1;
        this.owner = owner;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        byte kind = this.kind;
        EmptyValue empty = ComposerDefaults.EMPTY;
        UnitValue unit = UnitValue.INSTANCE;
        Object secondary = this.secondary;
        Object primary = this.primary;
        Object tertiary = this.tertiary;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    WorkspacePreferences preferences = (WorkspacePreferences) owner;
                    MutableValue state1 = (MutableValue) primary;
                    MutableValue state2 = (MutableValue) secondary;
                    MutableValue state3 = (MutableValue) tertiary;
                    Composer composer = (Composer) o1;
                    int flags = (Integer) o2;
                    // The second argument is false only when flags has bit 16 set and bit 1 clear;
                    // only then may shouldExecute skip the body.
                    if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                        UiKit.container(Sizes.fill, null, false,
                                ComposableLambdas.rememberLambda(-1066206789,
                                        new PanelContent(preferences, this.firstState, this.secondState, state1, state2, state3),
                                        composer),
                                composer, 3078, 6);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    WorkspacePreferences preferences = (WorkspacePreferences) owner;
                    ModelChoice choice = preferences.choice;
                    Callback onSelect = (Callback) primary;
                    ArrayList models = (ArrayList) secondary;
                    SlotList selected = (SlotList) tertiary;
                    Composer composer = (Composer) o1;
                    int flags = (Integer) o2;
                    if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                        FillModifier fill = Sizes.fill;
                        UiModifier padded = ComposeHelpers.paddingEach(ComposeHelpers.paddingHorizontal(fill, 16.0F, 0.0F, 2),
                                0.0F, 0.0F, 0.0F, 24.0F, 7);
                        ColumnPolicy columnPolicy = Columns.columnPolicy(Arrangements.verticalTop, LayoutConstants.alignStart,
                                composer, 0);
                        int hashCode = Long.hashCode(composer.compositeKeyHash);
                        LocalMap localMap = composer.currentLocalMap();
                        UiModifier columnModifier = Modifiers.materialize(composer, padded);
                        // Column node: it is reused on recomposition and created only while
                        // inserting. Its setters run in this order, and the node stays open until
                        // the matching end(true) at the bottom.
                        composer.startReusableNode();
                        boolean inserting = composer.inserting;
                        NodeFactory factory = LayoutNodes.FACTORY;
                        if (inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setPolicy = LayoutConstants.setMeasurePolicy;
                        NodeUpdater.set(setPolicy, composer, columnPolicy);
                        NodeSetter setLocals = LayoutConstants.setLocalMap;
                        NodeUpdater.set(setLocals, composer, localMap);
                        Integer hash = hashCode;
                        NodeSetter setHash = LayoutConstants.setKeyHash;
                        NodeUpdater.set(setHash, composer, hash);
                        NodeUpdater.applyPending(composer);
                        NodeSetter setModifier = LayoutConstants.setModifier;
                        NodeUpdater.set(setModifier, composer, columnModifier);
                        VerticalAlignment centerVertically = LayoutConstants.alignCenterVertically;
                        RowPolicy rowPolicy = Rows.rowPolicy(Arrangements.horizontalStart, centerVertically, composer, 48);
                        int rowHash = Long.hashCode(composer.compositeKeyHash);
                        LocalMap rowLocals = composer.currentLocalMap();
                        EmptyModifier modifier = EmptyModifier.INSTANCE;
                        UiModifier rowModifier = Modifiers.materialize(composer, modifier);
                        // The header row is nested inside the column and closed by end(true)
                        // before the spacer, so the spacer and everything after it are column
                        // children.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setPolicy, composer, rowPolicy);
                        NodeUpdater.set(setLocals, composer, rowLocals);
                        v4.setKeyHash(rowHash, composer, setHash, composer);
                        NodeUpdater.set(setModifier, composer, rowModifier);
                        MutableValue compareMode = this.firstState;
                        String title;
                        if ((Boolean) compareMode.getValue()) {
                            // Each branch opens a replace group with its own key so the composer
                            // can tell the two titles apart; the end(false) below closes whichever
                            // one opened.
                            composer.startReplaceGroup(600301174);
                            title = Strings.format("Compare models", new Object[0]);
                        } else {
                            composer.startReplaceGroup(600301978);
                            title = Strings.format("Choose who answers", new Object[0]);
                        }
                        composer.end(false);
                        LocalKey typographyKey = TypographyLocals.typography;
                        TextAppearance titleStyle = ((TypeScale) composer.consume(typographyKey)).titleStyle;
                        long titleColor = UiKit.colors(composer).primaryText;
                        Texts.text(title, new WeightModifier(1.0F, true), titleColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                titleStyle, composer, 0, 0, 131064);
                        String compareLabel = Strings.format("Compare", new Object[0]);
                        boolean comparing = (Boolean) compareMode.getValue();
                        IconCache icons = AppIcons.cache;
                        IconImage compareIcon = (IconImage) AppIcons.compare.getValue();
                        Object toggle = composer.rememberedValue();
                        if (toggle == empty) {
                            // Remembered once and never rebuilt, because it captures only
                            // compareMode, which is fixed for this lambda.
                            toggle = new StateLambda(compareMode, (byte) 0);
                            composer.updateRememberedValue(toggle);
                        }
                        UiKit.toggleChip(3072, 16, (Callback) toggle, composer, compareIcon, null, compareLabel, comparing);
                        composer.end(true);
                        Spacers.spacer(composer, Sizes.height(modifier, 10.0F));
                        boolean showCompare = (Boolean) compareMode.getValue();
                        MutableValue question = this.secondState;
                        // Compare mode shows a hint and a question field; otherwise it shows the
                        // two fixed choices, One Brain and Auto.
                        if (showCompare) {
                            composer.startReplaceGroup(-1943911874);
                            String hint = Strings.format("Pick up to 4 models; each answers the same question side by side.",
                                    new Object[0]);
                            TextAppearance bodyStyle = ((TypeScale) composer.consume(typographyKey)).bodyStyle;
                            Texts.text(hint, null, UiKit.colors(composer).secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0,
                                    0, bodyStyle, composer, 0, 0, 131066);
                            String questionText = (String) question.getValue();
                            Object setter = composer.rememberedValue();
                            if (setter == empty) {
                                // Remembered once; it captures only the question state.
                                setter = new StateSetter(question, (byte) 12);
                                composer.updateRememberedValue(setter);
                            }
                            UiKit.textField(questionText, (Mapper) setter, Strings.format("Question", new Object[0]), null, false,
                                    false, 2, 0, false, null, null, composer, 1597488, 0, 1960);
                            Spacers.spacer(composer, Sizes.height(modifier, 8.0F));
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-1943560768);
                            String brainTitle = Strings.format("One Brain", new Object[0]);
                            BrainLabels labels = LabelProviders.brain;
                            AstroApp app = AstroApp.instance;
                            String brainSummary = BrainLabels.summary(AppAccess.app(), false);
                            // Selection is by id: "brain" and "auto" are compared with
                            // choice.selectedId().
                            boolean brainSelected = UiKit.areEqual(choice.selectedId(), "brain");
                            IconImage brainIcon = (IconImage) AppIcons.brain.getValue();
                            // Both selectors are rebuilt when preferences or onSelect changes, and
                            // | makes every changed call run.
                            boolean brainChanged = composer.changedInstance(preferences) | composer.changed(onSelect);
                            Object selectBrain = composer.rememberedValue();
                            if (brainChanged || selectBrain == empty) {
                                selectBrain = new ModeSelector(preferences, onSelect, (byte) 0);
                                composer.updateRememberedValue(selectBrain);
                            }
                            OptionRows.optionRow(brainTitle, brainSummary, brainSelected, brainIcon, false, (Callback) selectBrain,
                                    composer, 0, 16);
                            String autoTitle = Strings.format("Auto", new Object[0]);
                            String autoSummary = Strings.format("The fastest available model, with failover", new Object[0]);
                            boolean autoSelected = UiKit.areEqual(choice.selectedId(), "auto");
                            IconImage autoIcon = (IconImage) AppIcons.auto.getValue();
                            boolean autoChanged = composer.changedInstance(preferences) | composer.changed(onSelect);
                            Object selectAuto = composer.rememberedValue();
                            if (autoChanged || selectAuto == empty) {
                                selectAuto = new ModeSelector(preferences, onSelect, (byte) 1);
                                composer.updateRememberedValue(selectAuto);
                            }
                            OptionRows.optionRow(autoTitle, autoSummary, autoSelected, autoIcon, false, (Callback) selectAuto,
                                    composer, 0, 16);
                            composer.end(false);
                        }
                        // The count fills the # in the header. Locale.ROOT keeps upper-casing
                        // independent of the device locale, for example Turkish dotted i.
                        String header = Strings.format("Models (#)", new Object[]{models.size()}).toUpperCase(Locale.ROOT);
                        UiModifier headerPadding = ComposeHelpers.paddingEach(modifier, 0.0F, 12.0F, 0.0F, 4.0F, 5);
                        TextAppearance labelStyle = ((TypeScale) composer.consume(typographyKey)).labelStyle;
                        Texts.text(header, headerPadding, UiKit.colors(composer).mutedText, 0L, null, 0L, null, null, 0L, 0, false,
                                0, 0, labelStyle, composer, 48, 0, 131064);
                        // The list may shrink to zero height but never grows past 380, so a long
                        // model list scrolls inside it.
                        UiModifier listModifier = Sizes.heightIn(modifier, 0.0F, 380.0F, 1);
                        boolean listChanged = composer.changedInstance(models) | composer.changedInstance(preferences)
                                | composer.changed(onSelect);
                        Object listContent = composer.rememberedValue();
                        if (listChanged || listContent == empty) {
                            listContent = new ModelListContent(models, selected, preferences, onSelect, compareMode, (byte) 3);
                            composer.updateRememberedValue(listContent);
                        }
                        LazyLists.lazyColumn(listModifier, null, null, null, null, null, false, null, (Mapper) listContent,
                                composer, 6, 510);
                        if ((Boolean) compareMode.getValue()) {
                            composer.startReplaceGroup(-1941885590);
                            Spacers.spacer(composer, Sizes.height(modifier, 10.0F));
                            // The button label fills # with the number of selected models, for
                            // example "Compare 3 models".
                            String compareCount = Strings.format("Compare # models", new Object[]{selected.size()});
                            boolean actionChanged = composer.changed(onSelect);
                            Object compareAction = composer.rememberedValue();
                            if (actionChanged || compareAction == empty) {
                                // Captures selected, onSelect and question; only a change of
                                // onSelect rebuilds it.
                                compareAction = new CompareAction(selected, onSelect, question, (byte) 10);
                                composer.updateRememberedValue(compareAction);
                            }
                            Callback onCompare = (Callback) compareAction;
                            boolean enabled;
                            // Needs at least two models, a question, and no run in progress.
                            if (selected.size() >= 2 && !StringChecks.isBlank((String) question.getValue())) {
                                AstroApp app = AstroApp.instance;
                                // The session check runs only when there are enough models and a
                                // question.
                                if (!AppAccess.app().session().isBusy()) {
                                    enabled = true;
                                } else {
                                    enabled = false;
                                }
                            } else {
                                enabled = false;
                            }
                            // The button stays visible while disabled, so the count still shows.
                            UiKit.primaryButton(384, 16, onCompare, composer, null, fill, compareCount, enabled);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-1941561733);
                            composer.end(false);
                        }
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    IconCache icons = AppIcons.cache;
                    // Reached for kind 2 and any other kind value. owner, tertiary, primary and
                    // secondary must then be a Preferences, a NoteStore and two states, or the
                    // casts fail.
                    Preferences note = (Preferences) owner;
                    NoteStore store = (NoteStore) tertiary;
                    MutableValue previewMode = (MutableValue) primary;
                    MutableValue deleteRequested = (MutableValue) secondary;
                    Composer composer = (Composer) o1;
                    int flags = (Integer) o2;
                    if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                        // The icon and label name the mode a tap switches to: in preview mode they
                        // show Edit, otherwise Preview.
                        IconImage modeIcon = ((Boolean) previewMode.getValue()).booleanValue()
                                ? (IconImage) AppIcons.edit.getValue()
                                : (IconImage) AppIcons.preview.getValue();
                        String modeLabel;
                        if ((Boolean) previewMode.getValue()) {
                            composer.startReplaceGroup(-559028168);
                            modeLabel = Strings.format("Edit", new Object[0]);
                        } else {
                            composer.startReplaceGroup(-559027685);
                            modeLabel = Strings.format("Preview", new Object[0]);
                        }
                        composer.end(false);
                        Object toggle = composer.rememberedValue();
                        if (toggle == empty) {
                            toggle = new StateLambda(previewMode, (byte) 11);
                            composer.updateRememberedValue(toggle);
                        }
                        UiKit.iconAction(modeIcon, modeLabel, (Callback) toggle, null, UiKit.colors(composer).primaryText, false,
                                0.0F, composer, 384, 104);
                        IconImage askIcon = (IconImage) AppIcons.ask.getValue();
                        String askLabel = Strings.format("Ask about this note", new Object[0]);
                        // Ask and share are rebuilt when the note, store or either state changes;
                        // | keeps every changed call running so the slot order holds.
                        boolean noteChanged = composer.changedInstance(note) | composer.changedInstance(store);
                        MutableValue firstState = this.firstState;
                        boolean firstChanged = noteChanged | composer.changed(firstState);
                        MutableValue secondState = this.secondState;
                        boolean askChanged = firstChanged | composer.changed(secondState);
                        Object ask = composer.rememberedValue();
                        if (askChanged || ask == empty) {
                            // Kind 0 is wired to the ask button and kind 1 below to share; both
                            // capture the same four values.
                            NoteAction action = new NoteAction(note, store, firstState, secondState, (byte) 0);
                            composer.updateRememberedValue(action);
                            ask = action;
                        }
                        UiKit.iconAction(askIcon, askLabel, (Callback) ask, null, UiKit.colors(composer).primaryText, false, 0.0F,
                                composer, 0, 104);
                        IconImage shareIcon = (IconImage) AppIcons.share.getValue();
                        String shareLabel = Strings.format("Share", new Object[0]);
                        boolean shareChanged = composer.changedInstance(note) | composer.changedInstance(store)
                                | composer.changed(firstState) | composer.changed(secondState);
                        Object share = composer.rememberedValue();
                        if (shareChanged || share == empty) {
                            NoteAction action = new NoteAction(note, store, firstState, secondState, (byte) 1);
                            composer.updateRememberedValue(action);
                            share = action;
                        }
                        UiKit.iconAction(shareIcon, shareLabel, (Callback) share, null, UiKit.colors(composer).primaryText, false,
                                0.0F, composer, 0, 104);
                        IconImage deleteIcon = AppIcons.delete();
                        String deleteLabel = Strings.format("Delete", new Object[0]);
                        Object delete = composer.rememberedValue();
                        if (delete == empty) {
                            // Delete goes only through deleteRequested, not the store, and is
                            // remembered once since it captures only that state.
                            delete = new StateLambda(deleteRequested, (byte) 12);
                            composer.updateRememberedValue(delete);
                        }
                        UiKit.iconAction(deleteIcon, deleteLabel, (Callback) delete, null, UiKit.colors(composer).danger, false,
                                0.0F, composer, 384, 104);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}

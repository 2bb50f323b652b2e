/*
 * A composable content lambda that draws one of three panels, chosen by the kind each constructor
 * fixes. Kind 0 wraps PanelContent in a full-width card. Kind 1 builds the model chooser column,
 * switching on firstState between the single-model cards and a compare form. Any other kind draws
 * the action icons for one note. The first argument is not read, the second is the composer and
 * the third the change flags. The Object fields are cast back per kind, so each field only has the
 * type its constructor gave it.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import io.github.dranelin.astroai.AstroApp;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PanelLambda implements Function3 {
    /**
     * Either 0, 1 or 2, set by the chosen constructor; invoke treats every value other than 0 and
     * 1 as the note row.
     */
    public final byte kind;
    public final Object owner;
    /**
     * Kind 0 holds a MutableState here, kind 1 the onSelect callback and kind 2 the preview-mode
     * state.
     */
    public final Object primary;
    /**
     * Kind 0 holds a MutableState here, kind 1 the model list and kind 2 the delete-request state.
     */
    public final Object secondary;
    /**
     * Kind 0 holds a MutableState here, kind 1 the selected-model list and kind 2 the
     * AppDataStore.
     */
    public final Object tertiary;
    /**
     * Kind 1 reads this as the compare-mode flag; kinds 0 and 2 pass it on to PanelContent or the
     * note actions.
     */
    public final MutableState firstState;
    /**
     * Kind 1 keeps the question text in this state; kinds 0 and 2 pass it on.
     */
    public final MutableState secondState;

    /**
     * Builds the kind 0 card; its three extra states reach PanelContent in primary, secondary,
     * tertiary order.
     */
    public PanelLambda(WorkspacePreferences owner, MutableState firstState, MutableState secondState, MutableState primary,
            MutableState secondary, MutableState tertiary) {
        this.kind = 0;
        this.owner = owner;
        this.firstState = firstState;
        this.secondState = secondState;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Builds the kind 2 note row; the store comes second among the arguments but is kept in
     * tertiary.
     */
    public PanelLambda(NoteItem owner, AppDataStore tertiary, MutableState firstState, MutableState secondState,
            MutableState primary, MutableState secondary) {
        this.kind = 2;
        this.owner = owner;
        this.tertiary = tertiary;
        this.firstState = firstState;
        this.secondState = secondState;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Builds the kind 1 model chooser from the preferences, callback, model list and selection.
     */
    public PanelLambda(WorkspacePreferences owner, Function0 primary, ArrayList secondary, SnapshotStateList tertiary,
            MutableState firstState, MutableState secondState) {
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
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        Object secondary = this.secondary;
        Object primary = this.primary;
        Object tertiary = this.tertiary;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    WorkspacePreferences preferences = (WorkspacePreferences) owner;
                    // The three extra states are cast back and passed after firstState and
                    // secondState.
                    MutableState state1 = (MutableState) primary;
                    MutableState state2 = (MutableState) secondary;
                    MutableState state3 = (MutableState) tertiary;
                    ComposeContext composer = (ComposeContext) o1;
                    int flags = (Integer) o2;
                    // The second argument is false only when flags & 0x11 equals 16, so 16 gives
                    // false while 0, 1 or 17 give true; the same test guards the other two kinds.
                    if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                        AgentUiKt.Card(Modifiers.FILL_WIDTH, null, false,
                                RestartableComposableLambda.remember(-1066206789, true,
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
                    // Fields are cast as the kind 1 constructor stored them; values of another
                    // type throw ClassCastException.
                    WorkspacePreferences preferences = (WorkspacePreferences) owner;
                                        Function0 onSelect = (Function0) primary;
                    ArrayList models = (ArrayList) secondary;
                    SnapshotStateList selected = (SnapshotStateList) tertiary;
                    ComposeContext composer = (ComposeContext) o1;
                    int flags = (Integer) o2;
                    if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                        UiModifier fill = Modifiers.FILL_WIDTH;
                        UiModifier padded = MathUtils.padding(MathUtils.paddingSymmetric(fill, 16.0F, 0.0F, 2),
                                0.0F, 0.0F, 0.0F, 24.0F, 7);
                        MeasurePolicy columnPolicy = Columns.policy(Arrangements.TOP, Alignments.START,
                                composer, 0);
                        int hashCode = Long.hashCode(composer.compositeKeyHash);
                        CompositionLocalMap localMap = composer.currentLocalMap();
                        UiModifier columnModifier = ModifierMaterializer.materialize(composer, padded);
                        // Column node: the setters that follow must come after it so they apply to
                        // this node, and the final end(true) after the compare button closes it.
                        composer.startReusableNode();
                        // Inserting is true on the first pass, when no node exists yet, so one is
                        // created; later passes reuse it.
                        boolean inserting = composer.inserting;
                        Function0 factory = UiNode.CONSTRUCTOR;
                        if (inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
                        NodeUpdater.set(setPolicy, composer, columnPolicy);
                        Function2 setLocals = UiNode.SET_LOCALS;
                        NodeUpdater.set(setLocals, composer, localMap);
                        Integer hash = hashCode;
                        Function2 setHash = UiNode.SET_KEY_HASH;
                        NodeUpdater.set(setHash, composer, hash);
                        NodeUpdater.applyKeyHash(composer);
                        Function2 setModifier = UiNode.SET_MODIFIER;
                        NodeUpdater.set(setModifier, composer, columnModifier);
                        Alignment centerVertically = Alignments.CENTER_VERTICALLY;
                        // The row centres its children vertically, so the title text and the chip
                        // line up whatever their heights.
                        MeasurePolicy rowPolicy = Rows.policy(Arrangements.START, centerVertically, composer, 48);
                        int rowHash = Long.hashCode(composer.compositeKeyHash);
                        CompositionLocalMap rowLocals = composer.currentLocalMap();
                        EmptyModifier modifier = EmptyModifier.INSTANCE;
                        UiModifier rowModifier = ModifierMaterializer.materialize(composer, modifier);
                        // A nested row for the title and the compare chip, set up the same way and
                        // closed by the end(true) after the chip.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setPolicy, composer, rowPolicy);
                        NodeUpdater.set(setLocals, composer, rowLocals);
                        NodeUpdater.setKeyHash(rowHash, composer, setHash, composer);
                        NodeUpdater.set(setModifier, composer, rowModifier);
                        MutableState compareMode = this.firstState;
                        String title;
                        // The two title branches open replace groups with different keys, so
                        // switching mode swaps the group instead of reusing it.
                        if ((Boolean) compareMode.getValue()) {
                            composer.startReplaceGroup(600301174);
                            title = I18n.tr("Compare models", new Object[0]);
                        } else {
                            composer.startReplaceGroup(600301978);
                            title = I18n.tr("Choose who answers", new Object[0]);
                        }
                        composer.end(false);
                        ProvidableCompositionLocal typographyKey = TypographyLocal.LOCAL;
                        TextFormat titleStyle = ((TypeScale) composer.consume(typographyKey)).titleMedium;
                        long titleColor = AgentUiKt.colors(composer).text;
                        // The title takes weight 1 inside the row and leaves the remaining width
                        // to the chip.
                        LayoutRunner.Text(title, new LayoutWeightElement(1.0F, true), titleColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                titleStyle, composer, 0, 0, 131064);
                        String compareLabel = I18n.tr("Compare", new Object[0]);
                        // The chip shows as checked while compare mode is on.
                        boolean comparing = (Boolean) compareMode.getValue();
                                                Object compareIcon = ChatIcons.compare.getValue();
                        Object toggle = composer.rememberedValue();
                        // Remembered once with firstState, so the chip toggles compare mode.
                        if (toggle == empty) {
                            toggle = new StateLambda(compareMode, (byte) 0);
                            composer.updateRememberedValue(toggle);
                        }
                        AgentUiKt.Chip(3072, 16, (Function0) toggle, composer, compareIcon, null, compareLabel, comparing);
                        composer.end(true);
                        Spacers.spacer(composer, Modifiers.height(modifier, 10.0F));
                        // In compare mode the panel asks for a question held in secondState;
                        // otherwise it offers the two fixed modes.
                        boolean showCompare = (Boolean) compareMode.getValue();
                        MutableState question = this.secondState;
                        if (showCompare) {
                            composer.startReplaceGroup(-1943911874);
                            String hint = I18n.tr("Pick up to 4 models; each answers the same question side by side.",
                                    new Object[0]);
                            TextFormat bodyStyle = ((TypeScale) composer.consume(typographyKey)).bodyMedium;
                            LayoutRunner.Text(hint, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0,
                                    0, bodyStyle, composer, 0, 0, 131066);
                            // The field shows the current question and writes edits back through
                            // the remembered setter.
                            String questionText = (String) question.getValue();
                            Object setter = composer.rememberedValue();
                            if (setter == empty) {
                                setter = new TextStateSetter(question, (byte) 12);
                                composer.updateRememberedValue(setter);
                            }
                            AgentUiKt.TextField(questionText, (Function1) setter, I18n.tr("Question", new Object[0]), null, false,
                                    false, 2, 0, false, null, null, composer, 1597488, 0, 1960);
                            Spacers.spacer(composer, Modifiers.height(modifier, 8.0F));
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-1943560768);
                            String brainTitle = I18n.tr("One Brain", new Object[0]);
                                                        AstroApp app = AstroApp.instance;
                            // The brain summary is built by BrainNames from the running app
                            // instance.
                            String brainSummary = BrainNames.describe(AstroApp.instance, false);
                            // A card shows as selected when the model preference equals its mode
                            // id, "brain" or "auto"; any other value leaves both unselected.
                            boolean brainSelected = Intrinsics.areEqual(preferences.model.get(), "brain");
                            Object brainIcon = ChatIcons.brain.getValue();
                            // Each selector is rebuilt when preferences or onSelect change;
                            // ModeSelector kind 0 belongs to the brain card and kind 1 to the auto
                            // card.
                            boolean brainChanged = composer.changedInstance(preferences) | composer.changed(onSelect);
                            Object selectBrain = composer.rememberedValue();
                            if (brainChanged || selectBrain == empty) {
                                selectBrain = new ModeSelector(preferences, onSelect, (byte) 0);
                                composer.updateRememberedValue(selectBrain);
                            }
                            ChatComposables.renderCard(brainTitle, brainSummary, brainSelected, brainIcon, false, (Function0) selectBrain,
                                    composer, 0, 16);
                            String autoTitle = I18n.tr("Auto", new Object[0]);
                            String autoSummary = I18n.tr("The fastest available model, with failover", new Object[0]);
                            boolean autoSelected = Intrinsics.areEqual(preferences.model.get(), "auto");
                            Object autoIcon = ChatIcons.auto.getValue();
                            boolean autoChanged = composer.changedInstance(preferences) | composer.changed(onSelect);
                            Object selectAuto = composer.rememberedValue();
                            if (autoChanged || selectAuto == empty) {
                                selectAuto = new ModeSelector(preferences, onSelect, (byte) 1);
                                composer.updateRememberedValue(selectAuto);
                            }
                            ChatComposables.renderCard(autoTitle, autoSummary, autoSelected, autoIcon, false, (Function0) selectAuto,
                                    composer, 0, 16);
                            composer.end(false);
                        }
                        // The model count is the argument. Uppercasing with Locale.ROOT keeps the
                        // header independent of the device locale, where a Turkish locale would
                        // otherwise map i to a dotted capital.
                        String header = I18n.tr("Models (#)", new Object[]{models.size()}).toUpperCase(Locale.ROOT);
                        UiModifier headerPadding = MathUtils.padding(modifier, 0.0F, 12.0F, 0.0F, 4.0F, 5);
                        TextFormat labelStyle = ((TypeScale) composer.consume(typographyKey)).labelSmall;
                        LayoutRunner.Text(header, headerPadding, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0, false,
                                0, 0, labelStyle, composer, 48, 0, 131064);
                        UiModifier listModifier = Modifiers.heightIn(modifier, 0.0F, 380.0F, 1);
                        // The list content is rebuilt when models, preferences or onSelect change;
                        // selected and compareMode go in as state objects, so their contents can
                        // change without a rebuild.
                        boolean listChanged = composer.changedInstance(models) | composer.changedInstance(preferences)
                                | composer.changed(onSelect);
                        Object listContent = composer.rememberedValue();
                        if (listChanged || listContent == empty) {
                            listContent = new ModelListContent(models, selected, preferences, onSelect, compareMode, (byte) 3);
                            composer.updateRememberedValue(listContent);
                        }
                        LazyLists.column(listModifier, null, null, null, null, null, false, null, (Function1) listContent,
                                composer, 6, 510);
                        // The compare button appears only in compare mode; otherwise an empty
                        // replace group with its own key stands in its place.
                        if ((Boolean) compareMode.getValue()) {
                            composer.startReplaceGroup(-1941885590);
                            Spacers.spacer(composer, Modifiers.height(modifier, 10.0F));
                            // The label carries the current selection size, for example 3 for
                            // three selected models.
                            String compareCount = I18n.tr("Compare # models", new Object[]{selected.size()});
                            boolean actionChanged = composer.changed(onSelect);
                            Object compareAction = composer.rememberedValue();
                            if (actionChanged || compareAction == empty) {
                                // Rebuilt only when onSelect changes; it holds the selected list
                                // and the question state themselves, not their current values.
                                compareAction = new SwitchTask(selected, onSelect, question, (byte) 10);
                                composer.updateRememberedValue(compareAction);
                            }
                            Function0 onCompare = (Function0) compareAction;
                            boolean enabled;
                            // Needs at least two models, a question, and no run in progress.
                            if (selected.size() >= 2 && !StringsKt.isBlank((String) question.getValue())) {
                                AstroApp app = AstroApp.instance;
                                // The busy check reads the app's chat during composition.
                                if (!AstroApp.instance.getChat().isBusy()) {
                                    enabled = true;
                                } else {
                                    enabled = false;
                                }
                            } else {
                                enabled = false;
                            }
                            // The button reuses the full-width modifier and shows the selection
                            // count.
                            AgentUiKt.PrimaryButton(384, 16, onCompare, composer, null, fill, compareCount, enabled);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-1941561733);
                            composer.end(false);
                        }
                        // Closes the column node opened above.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // owner is read as the note and tertiary as the store, matching the kind 2
                    // constructor.
                    NoteItem note = (NoteItem) owner;
                    AppDataStore store = (AppDataStore) tertiary;
                    MutableState previewMode = (MutableState) primary;
                    MutableState deleteRequested = (MutableState) secondary;
                    ComposeContext composer = (ComposeContext) o1;
                    int flags = (Integer) o2;
                    if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                        // The icon and label name the mode the toggle leads to: while previewing
                        // they show Edit, otherwise Preview, each label under its own replace
                        // group key.
                        Object modeIcon = ((Boolean) previewMode.getValue()).booleanValue()
                                ? ChatIcons.edit.getValue()
                                : ChatIcons.preview.getValue();
                        String modeLabel;
                        if ((Boolean) previewMode.getValue()) {
                            composer.startReplaceGroup(-559028168);
                            modeLabel = I18n.tr("Edit", new Object[0]);
                        } else {
                            composer.startReplaceGroup(-559027685);
                            modeLabel = I18n.tr("Preview", new Object[0]);
                        }
                        composer.end(false);
                        Object toggle = composer.rememberedValue();
                        if (toggle == empty) {
                            toggle = new StateLambda(previewMode, (byte) 11);
                            composer.updateRememberedValue(toggle);
                        }
                        AgentUiKt.IconButton(modeIcon, modeLabel, (Function0) toggle, null, AgentUiKt.colors(composer).text, false,
                                0.0F, composer, 384, 104);
                        Object askIcon = ChatIcons.ask.getValue();
                        String askLabel = I18n.tr("Ask about this note", new Object[0]);
                        // Ask and share are rebuilt when the note, store, firstState or
                        // secondState change; both use NoteRowAction, kind 0 for ask and kind 1
                        // for share.
                        boolean noteChanged = composer.changedInstance(note) | composer.changedInstance(store);
                        MutableState firstState = this.firstState;
                        boolean firstChanged = noteChanged | composer.changed(firstState);
                        MutableState secondState = this.secondState;
                        boolean askChanged = firstChanged | composer.changed(secondState);
                        Object ask = composer.rememberedValue();
                        if (askChanged || ask == empty) {
                            NoteRowAction action = new NoteRowAction(note, store, firstState, secondState, (byte) 0);
                            composer.updateRememberedValue(action);
                            ask = action;
                        }
                        // Ask and share use the text colour; delete below uses the danger colour.
                        AgentUiKt.IconButton(askIcon, askLabel, (Function0) ask, null, AgentUiKt.colors(composer).text, false, 0.0F,
                                composer, 0, 104);
                        Object shareIcon = ChatIcons.share.getValue();
                        String shareLabel = I18n.tr("Share", new Object[0]);
                        boolean shareChanged = composer.changedInstance(note) | composer.changedInstance(store)
                                | composer.changed(firstState) | composer.changed(secondState);
                        Object share = composer.rememberedValue();
                        if (shareChanged || share == empty) {
                            NoteRowAction action = new NoteRowAction(note, store, firstState, secondState, (byte) 1);
                            composer.updateRememberedValue(action);
                            share = action;
                        }
                        AgentUiKt.IconButton(shareIcon, shareLabel, (Function0) share, null, AgentUiKt.colors(composer).text, false,
                                0.0F, composer, 0, 104);
                        // Drawn in the danger colour; its action is remembered once and receives
                        // only the delete-request state.
                        Object deleteIcon = ChatIcons.delete();
                        String deleteLabel = I18n.tr("Delete", new Object[0]);
                        Object delete = composer.rememberedValue();
                        if (delete == empty) {
                            delete = new StateLambda(deleteRequested, (byte) 12);
                            composer.updateRememberedValue(delete);
                        }
                        AgentUiKt.IconButton(deleteIcon, deleteLabel, (Function0) delete, null, AgentUiKt.colors(composer).danger, false,
                                0.0F, composer, 384, 104);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}

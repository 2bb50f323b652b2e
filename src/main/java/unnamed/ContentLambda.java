/*
 * Builds several pieces of the app's Compose UI from one function object: invoke switches on the
 * byte tag, casts the three stored values to what that branch needs, and emits layout nodes and
 * controls through a ComposeContext. The two-argument invoke forwards here with a null scope; only
 * tags 0 to 2 pass the scope on, and every other branch ignores it. Each branch first asks
 * shouldExecute whether to draw or to skip to its group end. Callbacks are cached in remembered
 * slots, and every node or group a branch opens is closed by a matching end call, innermost first.
 * Actions reach app-wide state through StreamRegistry, ModelLabRun and AstroApp.instance, and they
 * launch coroutines on the chat's scope.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import io.github.dranelin.astroai.AstroApp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.ListIterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds three captured values and a tag that picks the body invoke runs (a composable, invoked
 * with a scope, the composer and the changed flags, or without the scope). Tags 0 to 2 are the
 * chat menus (written in ChatMenusContent), 3 the Model Lab run panel, 4 the Knowledge intro and buttons, 7 the
 * chats list, 8 the notes list, 9 and 10 the reminder dialog's Save button and body. Every other tag runs the default branch (the Git
 * panel), including the 5 set by the three-argument constructor. Each case casts first, second
 * and third to the types it expects, so a tag must come with matching values or invoke throws
 * ClassCastException.
 */
public final class ContentLambda implements Function2, Function3 {
    /**
     * Selects the branch in the three-argument invoke. It is final, so one instance always draws
     * the same piece of UI.
     */
    public final byte tag;
    /**
     * The three captured values. Their meaning depends on the tag, and each branch casts them to
     * the types it needs.
     */
    public final Object first;
    public final Object third;
    public final Object second;

    /**
     * Which constructor runs depends on the static type of the third argument. A MutableState
     * picks this one; any other type picks the next. The two constructors put the second and third
     * arguments into opposite fields.
     */
    public ContentLambda(final Object first, final Object second, final MutableState third, final byte tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The second argument goes into third and the third into second, the reverse of the
     * constructor above.
     */
    public ContentLambda(final Object first, final Object third, final Object second, final byte tag) {
        this.tag = tag;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Arguments land in reverse order and the tag is fixed at 5, which reaches the default Git
     * branch. For example, new ContentLambda(status, output, message) puts message in first,
     * output in second and status in third, which is the order that branch casts them in.
     */
    public ContentLambda(final MutableState third, final MutableState second, final MutableState first) {
        this.tag = 5;
        this.third = third;
        this.second = second;
        this.first = first;
    }

    /**
     * Content without a scope (a RestartableComposableLambda invoked with the composer and the changed flags, as
     * the screen frames and dialogs do for tags 7 to 10): the same bodies with no scope.
     */
    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        // No branch here needs a scope except tags 0 to 2, which just hand it on, so null is
        // passed.
        return invoke(null, composerArg, changedArg);
    }

    @Override
    public final Object invoke(final Object scopeArg, final Object composerArg, final Object changedArg) {
        // Shared by the branches: the empty modifier is the base for padding and sizes,
        // nodeFactory creates layout nodes on first insertion, and empty is the sentinel
        // rememberedValue returns for an unfilled slot.
        final UiModifier modifier = EmptyModifier.INSTANCE;
        final Function0 nodeFactory = UiNode.CONSTRUCTOR;
        final Unit unit = Unit.INSTANCE;
        final Object empty = Composer.Companion.getEmpty();
        final Object firstValue = this.first;
        final Object secondValue = this.second;
        final Object thirdValue = this.third;
        switch (this.tag) {
            case 0:
            case 1:
            case 2:
                // The chat's message menu (0), pending attachment row (1) and attach menu (2) are
                // written in ChatMenusContent, which takes the same three values in the same order.
                return new ChatMenusContent(firstValue, secondValue, thirdValue, this.tag).invoke(scopeArg, composerArg, changedArg);
            case 3: {
                // Model Lab run panel: first is the slot list whose size labels the Run button,
                // third and second are handed to ModelLabRun.start unchanged.
                final SnapshotStateList slotList = (SnapshotStateList) firstValue;
                final ArrayList list = (ArrayList) thirdValue;
                final WorkspacePreferences workspacePreferences = (WorkspacePreferences) secondValue;
                final ComposeContext composeContext = (ComposeContext) composerArg;
                final int changed = (Integer) changedArg;
                // The body draws only when shouldExecute agrees, given bit 0x1 of changed and
                // whether the 0x11 bits differ from 0x10; otherwise the group is skipped and its
                // earlier output kept.
                if (composeContext.shouldExecute(changed & 0x1, (changed & 0x11) != 0x10)) {
                    final MutableState promptState = StreamRegistry.prompt;
                    final String prompt = (String) promptState.getValue();
                    // Built once; it writes into the Model Lab's prompt state, which never changes.
                    Object onPromptChange = composeContext.rememberedValue();
                    if (onPromptChange == empty) {
                        onPromptChange = new TextSetter(promptState, (byte) 18);
                        composeContext.updateRememberedValue(onPromptChange);
                    }
                    AgentUiKt.TextField(prompt, (Function1) onPromptChange, I18n.tr("Prompt", new Object[0]), null, false, false, 3, 0, false, null, I18n.tr("e.g. Explain recursion in 3 sentences.", new Object[0]), composeContext, 1597488, 0, 936);
                    Spacers.spacer(composeContext, Modifiers.height(modifier, 8.0f));
                    final Alignment alignment = Alignments.CENTER_VERTICALLY;
                    // Opens a row node that holds the single Stop or Run button.
                    final MeasurePolicy measurePolicy = Rows.policy(Arrangements.START, alignment, composeContext, 48);
                    final int hashCode = Long.hashCode(composeContext.compositeKeyHash);
                    final CompositionLocalMap localMap = composeContext.currentCompositionLocalMap();
                    final UiModifier materialized = ModifierMaterializer.materialize(composeContext, modifier);
                    // Node setup used throughout: a new node is created while inserting and reused
                    // otherwise, then the measure policy, composition locals, key hash and
                    // modifier are written to it in this order.
                    composeContext.startReusableNode();
                    if (composeContext.inserting) {
                        composeContext.createNode(nodeFactory);
                    }
                    else {
                        composeContext.useNode();
                    }
                    NodeUpdater.set(UiNode.SET_MEASURE_POLICY, composeContext, measurePolicy);
                    NodeUpdater.set(UiNode.SET_LOCALS, composeContext, localMap);
                    final Integer keyHash = hashCode;
                    NodeUpdater.set(UiNode.SET_KEY_HASH, composeContext, keyHash);
                    NodeUpdater.applyKeyHash(composeContext);
                    NodeUpdater.set(UiNode.SET_MODIFIER, composeContext, materialized);
                    // Shows Stop while StreamRegistry.streaming holds true and Run otherwise, each branch
                    // under its own replace-group key.
                    if ((Boolean) StreamRegistry.streaming.getValue()) {
                        // Stop and Run use different replace-group keys, so switching between them
                        // replaces the button instead of reusing the other one's remembered
                        // action.
                        composeContext.startReplaceGroup(222087484);
                        final String stopLabel = I18n.tr("Stop", new Object[0]);
                        Object stopAction = composeContext.rememberedValue();
                        if (stopAction == empty) {
                            stopAction = (Function0) () -> {
                                ModelLabRun.stop();
                                return unit;
                            };
                            composeContext.updateRememberedValue(stopAction);
                        }
                        final Function0 onStop = (Function0) stopAction;
                        AgentUiKt.PrimaryButton(48, 12, onStop, composeContext, IconLibrary.stop.getValue(), null, stopLabel, false);
                        // Closes the replace group; the end(true) after the if/else closes the row
                        // node opened above, so groups are closed innermost first.
                        composeContext.end(false);
                    }
                    else {
                        composeContext.startReplaceGroup(222090568);
                        // The count fills the # placeholder; for example, three slots give the
                        // label for "Run on 3 model(s)".
                        final String runLabel = I18n.tr("Run on # model(s)", new Object[] { slotList.size() });
                        // The run action is rebuilt when the ArrayList or the WorkspacePreferences
                        // instance differs from the previous pass, and reused otherwise. The
                        // non-short-circuit | makes both checks run every time.
                        final boolean inputsChanged = composeContext.changedInstance(list) | composeContext.changedInstance(workspacePreferences);
                        Object runAction = composeContext.rememberedValue();
                        if (inputsChanged || runAction == empty) {
                            runAction = (Function0) () -> {
                                ModelLabRun.start(slotList, list, workspacePreferences);
                                return unit;
                            };
                            composeContext.updateRememberedValue(runAction);
                        }
                        final Function0 onRun = (Function0) runAction;
                        // Run is enabled only with at least one slot and when StringsKt.isBlank returns false
                        // for the prompt. The prompt is read again here rather than taken from
                        // prompt above.
                        final boolean canRun = !slotList.isEmpty() && !StringsKt.isBlank((String) promptState.getValue());
                        AgentUiKt.PrimaryButton(0, 4, onRun, composeContext, IconLibrary.play.getValue(), null, runLabel, canRun);
                        composeContext.end(false);
                    }
                    composeContext.end(true);
                }
                else {
                    composeContext.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                // Knowledge panel: first receives launch calls from the Add files button, second
                // supplies the chat's knowledge files, and third holds a status line.
                final y2 booleanSink = (y2) firstValue;
                final ChatViewModel chatViewModel = (ChatViewModel) secondValue;
                final MutableState statusText = (MutableState) thirdValue;
                final ComposeContext composeContext = (ComposeContext) composerArg;
                final int changed = (Integer) changedArg;
                if (composeContext.shouldExecute(changed & 0x1, (changed & 0x11) != 0x10)) {
                    // The intro text is drawn in the muted colour with the theme's bodyMedium
                    // style.
                    final String intro = I18n.tr("Add PDFs, Word files, notes or code. A.S.T.R.O AI finds the relevant parts and cites them in its answers. Files stay attached to the current chat and are read on this phone.", new Object[0]);
                    final TextFormat introStyle = ((TypeScale) composeContext.consume(TypographyLocal.LOCAL)).bodyMedium;
                    LayoutRunner.Text(intro, null, AgentUiKt.colors(composeContext).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, introStyle, composeContext, 0, 0, 131066);
                    Spacers.spacer(composeContext, Modifiers.height(modifier, 12.0f));
                    // Opens a row node whose children are spaced 8 apart and top-aligned, holding
                    // the Add files button and, when there are files, the Ask button.
                    final MeasurePolicy measurePolicy = Rows.policy(new SpacedArrangement(8.0f, new ArrangementAlign((byte) 0)), Alignments.TOP, composeContext, 6);
                    final int hashCode = Long.hashCode(composeContext.compositeKeyHash);
                    final CompositionLocalMap localMap = composeContext.currentCompositionLocalMap();
                    final UiModifier materialized = ModifierMaterializer.materialize(composeContext, modifier);
                    composeContext.startReusableNode();
                    if (composeContext.inserting) {
                        composeContext.createNode(nodeFactory);
                    }
                    else {
                        composeContext.useNode();
                    }
                    final Function2 setMeasurePolicy = UiNode.SET_MEASURE_POLICY;
                    NodeUpdater.set(setMeasurePolicy, composeContext, measurePolicy);
                    final Function2 setLocalMap = UiNode.SET_LOCALS;
                    NodeUpdater.set(setLocalMap, composeContext, localMap);
                    final Integer keyHash = hashCode;
                    final Function2 setCompositeKeyHash = UiNode.SET_KEY_HASH;
                    NodeUpdater.set(setCompositeKeyHash, composeContext, keyHash);
                    NodeUpdater.applyKeyHash(composeContext);
                    final Function2 setModifier = UiNode.SET_MODIFIER;
                    NodeUpdater.set(setModifier, composeContext, materialized);
                    final String addLabel = I18n.tr("Add files", new Object[0]);
                    // The add action is rebuilt only when first is a different instance; it calls
                    // launch on first with LoaderSlot.TYPES.
                    final boolean sinkChanged = composeContext.changedInstance(booleanSink);
                    Object addAction = composeContext.rememberedValue();
                    if (sinkChanged || addAction == empty) {
                        addAction = (Function0) () -> {
                            booleanSink.launch(LoaderSlot.TYPES);
                            return unit;
                        };
                        composeContext.updateRememberedValue(addAction);
                    }
                    final Function0 onAdd = (Function0) addAction;
                        AgentUiKt.PrimaryButton(0, 12, onAdd, composeContext, IconLibrary.upload.getValue(), null, addLabel, false);
                    // The extra button appears only when the chat has at least one knowledge file.
                    // An empty list still opens and closes a replace group.
                    if (!chatViewModel.getKnowledgeFiles().isEmpty()) {
                        composeContext.startReplaceGroup(-409145870);
                        final String askLabel = I18n.tr("Ask about them", new Object[0]);
                        Object askAction = composeContext.rememberedValue();
                        if (askAction == empty) {
                            askAction = (Function0) () -> {
                                // Ask about them navigates to the "chat" route of the app-wide UI.
                                // It captures nothing from this instance, so it is remembered
                                // once.
                                ShareHelper.navigate(AstroApp.instance.getUi(), "chat");
                                return unit;
                            };
                            composeContext.updateRememberedValue(askAction);
                        }
                        AgentUiKt.SecondaryButton(askLabel, (Function0) askAction, null, false, IconLibrary.chat.getValue(), false, composeContext, 48, 44);
                    }
                    else {
                        composeContext.startReplaceGroup(201451995);
                    }
                    // One end(false) closes whichever replace group the if or else opened;
                    // end(true) then closes the button row.
                    composeContext.end(false);
                    composeContext.end(true);
                    // The status row, with a ThreeDots indicator and the status text, appears only
                    // while third holds a non-empty string. The empty case still opens a group,
                    // which the end(false) after the if/else closes.
                    if (((String) statusText.getValue()).length() > 0) {
                        composeContext.startReplaceGroup(-1179506101);
                        final UiModifier rowModifier = MathUtils.padding(modifier, 0.0f, 12.0f, 0.0f, 0.0f, 13);
                        final Alignment alignment = Alignments.CENTER_VERTICALLY;
                        final MeasurePolicy rowPolicy = Rows.policy(Arrangements.START, alignment, composeContext, 48);
                        final int rowHash = Long.hashCode(composeContext.compositeKeyHash);
                        final CompositionLocalMap rowLocalMap = composeContext.currentCompositionLocalMap();
                        final UiModifier rowMaterialized = ModifierMaterializer.materialize(composeContext, rowModifier);
                        composeContext.startReusableNode();
                        if (composeContext.inserting) {
                            composeContext.createNode(nodeFactory);
                        }
                        else {
                            composeContext.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composeContext, rowPolicy);
                        NodeUpdater.set(setLocalMap, composeContext, rowLocalMap);
                        // Does the same key-hash step as the set/applyKeyHash pair in the blocks
                        // above, in a single call.
                        NodeUpdater.setKeyHash(rowHash, composeContext, setCompositeKeyHash, composeContext);
                        NodeUpdater.set(setModifier, composeContext, rowMaterialized);
                        AgentUiKt.ThreeDots(0, 1, 0L, composeContext);
                        Spacers.spacer(composeContext, Modifiers.width(modifier, 8.0f));
                        LayoutRunner.Text((String) statusText.getValue(), null, AgentUiKt.colors(composeContext).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composeContext, 0, 0, 262138);
                        // Closes the status row node before the surrounding replace group is
                        // closed.
                        composeContext.end(true);
                    }
                    else {
                        composeContext.startReplaceGroup(2090170295);
                    }
                    composeContext.end(false);
                }
                else {
                    composeContext.skipToGroupEnd();
                }
                return unit;
            }
            case 7:
                return chatsList((List) firstValue, (MutableState) secondValue, (MutableState) thirdValue, (ComposeContext) composerArg, (Integer) changedArg);
            case 8:
                return notesList((List) firstValue, (MutableState) secondValue, (MutableState) thirdValue, (ComposeContext) composerArg, (Integer) changedArg);
            case 9: {
                // The reminder dialog's Save: SwitchTask 21 checks the text and the time, saves,
                // reschedules and closes the dialog.
                final Function0 onClose = (Function0) firstValue;
                final MutableState text = (MutableState) secondValue;
                final MutableState time = (MutableState) thirdValue;
                final ComposeContext composeContext = (ComposeContext) composerArg;
                final int changed = (Integer) changedArg;
                if (composeContext.shouldExecute(changed & 0x1, (changed & 0x11) != 0x10)) {
                    // Remembered once and never rebuilt, so the save task stays bound to the
                    // onClose, text and time values captured the first time this branch ran.
                    Object onSave = composeContext.rememberedValue();
                    if (onSave == empty) {
                        onSave = new SwitchTask(onClose, text, time, (byte) 21);
                        composeContext.updateRememberedValue(onSave);
                    }
                    AgentUiKt.PrimaryButton(0, 20, (Function0) onSave, composeContext, null, null, I18n.tr("Save"),
                            !StringsKt.isBlank((String) text.getValue()));
                } else {
                    composeContext.skipToGroupEnd();
                }
                return unit;
            }
            case 10:
                return reminderBody((Context) firstValue, (MutableState) secondValue, (MutableState) thirdValue, (ComposeContext) composerArg, (Integer) changedArg);
            default: {
                // The four node setters are read once and reused for every node the Git panel
                // opens.
                final Function2 setModifier = UiNode.SET_MODIFIER;
                final Function2 setCompositeKeyHash = UiNode.SET_KEY_HASH;
                final Function2 setLocalMap = UiNode.SET_LOCALS;
                final Function2 setMeasurePolicy = UiNode.SET_MEASURE_POLICY;
                // Git panel: third holds the status JSON (null while not yet loaded), second
                // receives output, first holds the commit message text.
                final MutableState statusState = (MutableState) thirdValue;
                final MutableState outputState = (MutableState) secondValue;
                final MutableState messageState = (MutableState) firstValue;
                final ComposeContext composeContext = (ComposeContext) composerArg;
                final int changed = (Integer) changedArg;
                final Arrangement arrangement = Arrangements.START;
                final Alignment alignment = Alignments.CENTER_VERTICALLY;
                if (composeContext.shouldExecute(changed & 0x1, (changed & 0x11) != 0x10)) {
                    // The panel has three states: a null status, a status for which JsonUtils.flag
                    // with "repo" is false, and a full listing with commit controls.
                    AgentUiKt.SectionHeader(I18n.tr("Git", new Object[0]), null, composeContext, 0, 2);
                    final JSONObject status = (JSONObject) statusState.getValue();
                    // While status is null, only AgentUiKt.ThreeDots is drawn below the title.
                    if (status == null) {
                        composeContext.startReplaceGroup(1921763735);
                        AgentUiKt.ThreeDots(0, 1, 0L, composeContext);
                        composeContext.end(false);
                    }
                    else if (!JsonUtils.flag("repo", status)) {
                        composeContext.startReplaceGroup(1921765603);
                        final String initLabel = I18n.tr("Start a Git repository", new Object[0]);
                        Object initAction = composeContext.rememberedValue();
                        if (initAction == empty) {
                            initAction = (Function0) () -> {
                                // Launches GitInitTask on the chat's coroutine scope with the
                                // default start, passing it the status and output states.
                                BuildersKt.launch(AstroApp.instance.getChat().getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GitInitTask(statusState, outputState));
                                return unit;
                            };
                            composeContext.updateRememberedValue(initAction);
                        }
                        final Function0 onInit = (Function0) initAction;
                                                AgentUiKt.SecondaryButton(initLabel, onInit, null, false, IconLibrary.git.getValue(), false, composeContext, 48, 44);
                        composeContext.end(false);
                    }
                    else {
                        composeContext.startReplaceGroup(1921776731);
                        // Full listing: a column containing a header row, up to 20 file lines and,
                        // when files exist, the commit row.
                        final MeasurePolicy columnPolicy = Columns.policy(Arrangements.TOP, Alignments.START, composeContext, 0);
                        final int columnHash = Long.hashCode(composeContext.compositeKeyHash);
                        final CompositionLocalMap columnLocalMap = composeContext.currentCompositionLocalMap();
                        final UiModifier columnMaterialized = ModifierMaterializer.materialize(composeContext, modifier);
                        composeContext.startReusableNode();
                        if (composeContext.inserting) {
                            composeContext.createNode(nodeFactory);
                        }
                        else {
                            composeContext.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composeContext, columnPolicy);
                        NodeUpdater.set(setLocalMap, composeContext, columnLocalMap);
                        NodeUpdater.setKeyHash(columnHash, composeContext, setCompositeKeyHash, composeContext);
                        NodeUpdater.set(setModifier, composeContext, columnMaterialized);
                        // Header row: the branch badge, a spacer of width 8, and the changed-file
                        // count.
                        final MeasurePolicy headerPolicy = Rows.policy(arrangement, alignment, composeContext, 48);
                        final int headerHash = Long.hashCode(composeContext.compositeKeyHash);
                        final CompositionLocalMap headerLocalMap = composeContext.currentCompositionLocalMap();
                        final UiModifier headerMaterialized = ModifierMaterializer.materialize(composeContext, modifier);
                        composeContext.startReusableNode();
                        if (composeContext.inserting) {
                            composeContext.createNode(nodeFactory);
                        }
                        else {
                            composeContext.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composeContext, headerPolicy);
                        NodeUpdater.set(setLocalMap, composeContext, headerLocalMap);
                        NodeUpdater.setKeyHash(headerHash, composeContext, setCompositeKeyHash, composeContext);
                        NodeUpdater.set(setModifier, composeContext, headerMaterialized);
                        // An empty or missing branch name shows as "main" in the badge.
                        final String branch = JsonUtils.text(status, "branch", Integer.MAX_VALUE);
                        AgentUiKt.Badge((branch.length() == 0) ? "main" : branch, 0L, composeContext, 0, 2);
                        Spacers.spacer(composeContext, Modifiers.width(modifier, 8.0f));
                        final JSONArray files = status.optJSONArray("files");
                        // A missing "files" array counts as 0, so the label reads as "0 changed
                        // files" rather than failing.
                        final String changedLabel = I18n.tr("# changed files", new Object[] { (files != null) ? files.length() : 0 });
                        final TextFormat labelStyle = ((TypeScale) composeContext.consume(TypographyLocal.LOCAL)).bodySmall;
                        LayoutRunner.Text(changedLabel, null, AgentUiKt.colors(composeContext).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composeContext, 0, 0, 131066);
                        composeContext.end(true);
                        // The file lines sit in their own replace group, which the end(false)
                        // after the loop closes.
                        composeContext.startReplaceGroup(72136378);
                        final JSONArray fileList = status.optJSONArray("files");
                        Iterable entries;
                        if (fileList != null) {
                            entries = JsonUtils.objects(fileList);
                        }
                        else {
                            entries = null;
                        }
                        // A missing files array falls back to an empty list instead of null, so the
                        // loop always has something to iterate; at most 20 files are listed.
                        for (final JSONObject entry : (List<JSONObject>) CollectionsKt.take((entries == null) ? CollectionsKt.emptyList() : entries, 20)) {
                            // Each line is x, then y, then two spaces, then the path; for example,
                            // x "A", y "M" and path "src/B.java" give "AM  src/B.java".
                            final String statusX = JsonUtils.text(entry, "x", Integer.MAX_VALUE);
                            final String statusY = JsonUtils.text(entry, "y", Integer.MAX_VALUE);
                            final String path = JsonUtils.text(entry, "path", Integer.MAX_VALUE);
                            final String line = new StringBuilder(statusX).append(statusY).append("  ").append(path).toString();
                            final TextFormat lineStyle = TextFormat.copy(((TypeScale) composeContext.consume(TypographyLocal.LOCAL)).bodySmall, 0L, 0L, null, w22.c, 0L, 0L, null, 16777183);
                            LayoutRunner.Text(line, null, AgentUiKt.colors(composeContext).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, lineStyle, composeContext, 0, 0, 131066);
                        }
                        composeContext.end(false);
                        final JSONArray countedFiles = status.optJSONArray("files");
                        // Commit controls appear only when at least one file is listed. A missing
                        // array counts as zero, and that branch closes its own replace group.
                        if (((countedFiles != null) ? countedFiles.length() : 0) > 0) {
                            composeContext.startReplaceGroup(-2058492754);
                            Spacers.spacer(composeContext, Modifiers.height(modifier, 6.0f));
                            final MeasurePolicy inputPolicy = Rows.policy(arrangement, alignment, composeContext, 48);
                            final int inputHash = Long.hashCode(composeContext.compositeKeyHash);
                            final CompositionLocalMap inputLocalMap = composeContext.currentCompositionLocalMap();
                            final UiModifier inputMaterialized = ModifierMaterializer.materialize(composeContext, modifier);
                            composeContext.startReusableNode();
                            if (composeContext.inserting) {
                                composeContext.createNode(nodeFactory);
                            }
                            else {
                                composeContext.useNode();
                            }
                            NodeUpdater.set(setMeasurePolicy, composeContext, inputPolicy);
                            NodeUpdater.set(setLocalMap, composeContext, inputLocalMap);
                            NodeUpdater.setKeyHash(inputHash, composeContext, setCompositeKeyHash, composeContext);
                            NodeUpdater.set(setModifier, composeContext, inputMaterialized);
                            // The message field sits in a box sized by this LayoutWeightElement, leaving the
                            // Commit button its own width in the row.
                            final LayoutWeightElement weight = new LayoutWeightElement(1.0f, true);
                            final MeasurePolicy boxPolicy = Boxes.policy(Alignments.TOP_START, false);
                            final int boxHash = Long.hashCode(composeContext.compositeKeyHash);
                            final CompositionLocalMap boxLocalMap = composeContext.currentCompositionLocalMap();
                            final UiModifier boxMaterialized = ModifierMaterializer.materialize(composeContext, weight);
                            composeContext.startReusableNode();
                            if (composeContext.inserting) {
                                composeContext.createNode(nodeFactory);
                            }
                            else {
                                composeContext.useNode();
                            }
                            NodeUpdater.set(setMeasurePolicy, composeContext, boxPolicy);
                            NodeUpdater.set(setLocalMap, composeContext, boxLocalMap);
                            NodeUpdater.setKeyHash(boxHash, composeContext, setCompositeKeyHash, composeContext);
                            NodeUpdater.set(setModifier, composeContext, boxMaterialized);
                            // The commit message field, with no label and a "Commit message"
                            // placeholder; its setter is remembered once and writes into first.
                            final String message = (String) messageState.getValue();
                            Object onMessageChange = composeContext.rememberedValue();
                            if (onMessageChange == empty) {
                                onMessageChange = new TextSetter(messageState, (byte) 13);
                                composeContext.updateRememberedValue(onMessageChange);
                            }
                            AgentUiKt.TextField(message, (Function1) onMessageChange, "", null, false, false, 0, 0, false, null, I18n.tr("Commit message", new Object[0]), composeContext, 432, 0, 1016);
                            composeContext.end(true);
                            Spacers.spacer(composeContext, Modifiers.width(modifier, 8.0f));
                            final String commitLabel = I18n.tr("Commit", new Object[0]);
                            Object commitAction = composeContext.rememberedValue();
                            if (commitAction == empty) {
                                commitAction = (Function0) () -> {
                                    // Commit launches RemoteActionsRunner on the chat scope with
                                    // the message, status and output states.
                                    BuildersKt.launch(AstroApp.instance.getChat().getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoteActionsRunner(messageState, statusState, outputState, null));
                                    return unit;
                                };
                                composeContext.updateRememberedValue(commitAction);
                            }
                            AgentUiKt.PrimaryButton(48, 28, (Function0) commitAction, composeContext, null, null, commitLabel, false);
                            // Closes the commit row node, then the replace group around it.
                            composeContext.end(true);
                            composeContext.end(false);
                        }
                        else {
                            composeContext.startReplaceGroup(-2057612478);
                            composeContext.end(false);
                        }
                        // Closes the column node, then the replace group of the full-listing
                        // branch.
                        composeContext.end(true);
                        composeContext.end(false);
                    }
                }
                else {
                    composeContext.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * The chats list (tag 7): a search field, then one card per chat (title, when it was last
     * changed and how many messages it has). Tapping a card opens the chat; its buttons rename
     * (rename gets the chat id) or delete it.
     */
    private static Object chatsList(List chats, MutableState search, MutableState rename, ComposeContext c, int changed) {
        // Same skip test as the inline branches: when shouldExecute declines, nothing below runs
        // and the earlier output stays.
        if (!c.shouldExecute(changed & 0x1, (changed & 0x11) != 0x10)) {
            c.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Opens a column filling the available size; the final end(true) closes it.
        NodeUpdater.open(c, Columns.policy(Arrangements.TOP, Alignments.START, c, 0), Modifiers.FILL_SIZE);
        // A new TextSetter is made on each pass, and it writes typed text into the search state.
        AgentUiKt.TextField((String) search.getValue(), new TextSetter(search, (byte) 7), "", MathUtils.paddingSymmetric(Modifiers.FILL_WIDTH, 14.0F, 8.0F),
                false, false, 0, 0, true, null, I18n.tr("Search chats"), c, 0, 0, 752);
        // The group key is 0 for an empty list and 1 otherwise, so the empty state and the list
        // never share slots; the end(false) below closes this group.
        c.startReplaceGroup(chats.isEmpty() ? 0 : 1);
        if (chats.isEmpty()) {
            AgentUiKt.EmptyState(IconLibrary.chat.getValue(), I18n.tr("No chats yet"), null, null, c, 0, 12);
        } else {
            ChatViewModel chat = AstroApp.instance.getChat();
            // The lazy column pads the list (14 left, 4 top, 14 right, 14 bottom) and spaces cards
            // 8 apart.
            LazyLists.column(null, null, new Insets(14.0F, 4.0F, 14.0F, 14.0F), new SpacedArrangement(8.0F, new ArrangementAlign((byte) 0)),
                    null, null, false, null, (Function1) scope -> {
                        ((LazyLists.Scope) scope).items(new ArrayList(chats), o -> JsonUtils.text((JSONObject) o, "id", Integer.MAX_VALUE),
                                (kotlin.jvm.functions.Function4) (itemScope, item, composer, ch) -> {
                                    chatRow(chat, (JSONObject) item, rename, (ComposeContext) composer);
                                    return Unit.INSTANCE;
                                });
                        return Unit.INSTANCE;
                    }, c, 0, 1);
        }
        c.end(false);
        c.end(true);
        return Unit.INSTANCE;
    }

    /**
     * Draws one chat card. Tapping the card opens that chat and navigates to "chat"; the card
     * holds a row with a text column, a rename button and a delete button.
     */
    private static void chatRow(ChatViewModel chat, JSONObject item, MutableState rename, ComposeContext c) {
        String id = JsonUtils.text(item, "id", Integer.MAX_VALUE);
        String title = JsonUtils.text(item, "title", Integer.MAX_VALUE);
        JSONArray messages = item.optJSONArray("messages");
        // The "updatedAt" value is read as a double, with 0.0 when absent, and truncated to long
        // milliseconds.
        long updated = (long) JsonUtils.number(item, "updatedAt", 0.0);
        Function0 open = () -> {
            chat.openChat(id);
            ShareHelper.navigate(AstroApp.instance.getUi(), "chat");
            return Unit.INSTANCE;
        };
        AgentUiKt.Card(Modifiers.FILL_WIDTH, open, false, (Function2) (cc, ch) -> {
            ComposeContext rc = (ComposeContext) cc;
            TypeScale type = (TypeScale) rc.consume(TypographyLocal.LOCAL);
            AstroColors colors = AgentUiKt.colors(rc);
            // Opens the card's row, padded 12 on every side; the end(true) after the buttons
            // closes it.
            NodeUpdater.open(rc, Rows.policy(Arrangements.START, Alignments.CENTER_VERTICALLY, rc, 48), MathUtils.padding(EmptyModifier.INSTANCE, 12.0F));
            // A column with layout weight 1 takes the row's free width, so the two icon buttons
            // keep their own size.
            NodeUpdater.open(rc, Columns.policy(Arrangements.TOP, Alignments.START, rc, 0), new LayoutWeightElement(1.0F, true));
            // An empty title shows the "New chat" text instead.
            LayoutRunner.Text(title.isEmpty() ? I18n.tr("New chat") : title, null, colors.text, 0L, null, 0L, null, null, 0L, 2, false, 1, 0,
                    type.titleSmall, rc, 0, 24960, 110586);
            // When updatedAt is 0 or negative, when is empty and the subtitle is just the count;
            // otherwise it is the date, a dot, then the count, as in when + " · " + "5 messages".
            String when = updated > 0 ? java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT)
                    .format(new java.util.Date(updated)) : "";
            // A missing "messages" array counts as 0.
            String count = I18n.tr("# messages", messages != null ? messages.length() : 0);
            LayoutRunner.Text(when.isEmpty() ? count : when + " · " + count, null, colors.muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    type.labelSmall, rc, 0, 0, 131066);
            // Closes the text column; the row stays open for the buttons.
            rc.end(true);
            // Rename only stores the chat id in the rename state.
            AgentUiKt.IconButton(IconLibrary.edit.getValue(), I18n.tr("Rename"), () -> {
                rename.setValue(id);
                return Unit.INSTANCE;
            }, null, 0L, false, 18.0F, rc, 1572864, 56);
            // Delete hands the chat model and id to DeleteChatAction with tag 17.
            AgentUiKt.IconButton(IconLibrary.trash.getValue(), I18n.tr("Delete"), new DeleteChatAction(chat, id, (byte) 17), null, 0L, false, 18.0F, rc,
                    1572864, 56);
            rc.end(true);
            return Unit.INSTANCE;
        }, c, 6, 4);
    }

    /**
     * The notes list (tag 8): a search field, then one card per note (ListItemContent kind 0);
     * tapping a card puts its id in selected, which opens the editor.
     */
    private static Object notesList(List notes, MutableState search, MutableState selected, ComposeContext c, int changed) {
        // Skip check as in chatsList: when shouldExecute declines, nothing below runs.
        if (!c.shouldExecute(changed & 0x1, (changed & 0x11) != 0x10)) {
            c.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Opens a column filling the available size, closed by the final end(true); the replace
        // group keyed 0 or 1 works as in chatsList.
        NodeUpdater.open(c, Columns.policy(Arrangements.TOP, Alignments.START, c, 0), Modifiers.FILL_SIZE);
        AgentUiKt.TextField((String) search.getValue(), new TextSetter(search, (byte) 8), "", MathUtils.paddingSymmetric(Modifiers.FILL_WIDTH, 14.0F, 8.0F),
                false, false, 0, 0, true, null, I18n.tr("Search notes"), c, 0, 0, 752);
        c.startReplaceGroup(notes.isEmpty() ? 0 : 1);
        if (notes.isEmpty()) {
            AgentUiKt.EmptyState(IconLibrary.note.getValue(), I18n.tr("No notes yet"), null, null, c, 0, 12);
        } else {
            // The copy is shared by the row content and the key function, so both index the same
            // snapshot of notes.
            ArrayList list = new ArrayList(notes);
            // One ListItemContent of kind 0 draws every row; it gets the list and the selected
            // state.
            ListItemContent row = new ListItemContent(list, selected, (byte) 0);
            List indices = new ArrayList();
            // Items are the positions 0 to size-1; for example, three notes give [0, 1, 2]. Each
            // position is keyed by the id of the NoteItem at that index, so every element must be
            // a NoteItem.
            for (int i = 0; i < list.size(); i++) indices.add(i);
            LazyLists.column(null, null, new Insets(14.0F, 4.0F, 14.0F, 14.0F), new SpacedArrangement(8.0F, new ArrangementAlign((byte) 0)),
                    null, null, false, null, (Function1) scope -> {
                        ((LazyLists.Scope) scope).items(indices, i -> ((NoteItem) list.get((Integer) i)).id, row);
                        return Unit.INSTANCE;
                    }, c, 0, 1);
        }
        c.end(false);
        c.end(true);
        return Unit.INSTANCE;
    }

    /**
     * The reminder dialog's body (tag 10): the reminder text, then the date and time it fires at,
     * each a button opening the system picker (starting at the current choice).
     */
    private static Object reminderBody(Context context, MutableState text, MutableState time, ComposeContext c, int changed) {
        // Skip check as in chatsList: when shouldExecute declines, nothing below runs.
        if (!c.shouldExecute(changed & 0x1, (changed & 0x11) != 0x10)) {
            c.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Opens a full-width column; the last end(true) closes it, after the end(true) that closes
        // the button row.
        NodeUpdater.open(c, Columns.policy(Arrangements.TOP, Alignments.START, c, 0), Modifiers.FILL_WIDTH);
        AgentUiKt.TextField((String) text.getValue(), new TextSetter(text, (byte) 10), I18n.tr("Remind me to…"), Modifiers.FILL_WIDTH,
                false, false, 2, 0, false, null, null, c, 0, 0, 1968);
        Spacers.spacer(c, Modifiers.height(EmptyModifier.INSTANCE, 10.0F));
        // time holds epoch milliseconds as a Number, and both buttons label themselves from this
        // one Date.
        long at = ((Number) time.getValue()).longValue();
        java.util.Date date = new java.util.Date(at);
        // Opens a full-width row spaced 8 apart that holds the date button and the time button.
        NodeUpdater.open(c, Rows.policy(new SpacedArrangement(8.0F, new ArrangementAlign((byte) 0)), Alignments.CENTER_VERTICALLY, c, 54), Modifiers.FILL_WIDTH);
        // The date button's text is the medium-format date of time.
        AgentUiKt.SecondaryButton(java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(date), () -> {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(((Number) time.getValue()).longValue());
            // The dialog starts at the date in time. When a date is picked, time is read again and
            // only year, month and day are replaced, so the hour and minute already chosen are
            // kept.
            new DatePickerDialog(context, (view, year, month, day) -> {
                Calendar picked = Calendar.getInstance();
                picked.setTimeInMillis(((Number) time.getValue()).longValue());
                picked.set(year, month, day);
                time.setValue(picked.getTimeInMillis());
            }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
            return Unit.INSTANCE;
        }, null, true, IconLibrary.bell.getValue(), false, c, 0, 36);
        // The time button's text is the short-format time of time.
        AgentUiKt.SecondaryButton(java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(date), () -> {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(((Number) time.getValue()).longValue());
            // The picker starts at the current hour and minute and uses the system's 24-hour
            // setting. A pick sets the hour and minute and zeroes seconds and milliseconds on the
            // current day; for example, 09:30:45.500 picked as 14:05 becomes 14:05:00.000.
            new TimePickerDialog(context, (view, hour, minute) -> {
                Calendar picked = Calendar.getInstance();
                picked.setTimeInMillis(((Number) time.getValue()).longValue());
                picked.set(Calendar.HOUR_OF_DAY, hour);
                picked.set(Calendar.MINUTE, minute);
                picked.set(Calendar.SECOND, 0);
                picked.set(Calendar.MILLISECOND, 0);
                time.setValue(picked.getTimeInMillis());
            }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), android.text.format.DateFormat.is24HourFormat(context)).show();
            return Unit.INSTANCE;
        }, null, true, null, false, c, 0, 52);
        // Closes the button row, then the column.
        c.end(true);
        c.end(true);
        return Unit.INSTANCE;
    }
}

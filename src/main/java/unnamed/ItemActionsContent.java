/*
 * Composable content for a session card's actions. Kind 0 shows an optional Stop button and a More
 * button that anchors a dropdown; the dropdown's body is a second, kind 1 instance built over the
 * same taskId, task and states. Kind 1 emits the dropdown entries. Each entry's click callback
 * first closes the menu by setting expanded to false, then submits an action, launches a diff
 * load, opens the undo confirmation or switches to the Workspace. Callbacks are cached in the
 * composition with rememberedValue and are rebuilt only when their key changes.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONObject;

/**
 * One callable whose kind chooses the body: kind 0 draws the action buttons, any other kind draws
 * the overflow menu entries. The two constructors differ only in the order of the JSONObject and
 * expanded arguments, and that order sets the kind. The states: expanded = the menu is open,
 * visible = the session's diff text shown under its card ("" = none), status = the "undo
 * everything" confirmation is open.
 */
public final class ItemActionsContent implements Function3 {
    /**
     * Fixed by whichever constructor is used: 0 routes invoke to buttons, 1 routes it to menu.
     */
    public final byte kind;
    public final String taskId;
    /**
     * Session JSON, read for its status and for its isolated, merged and discarded flags.
     */
    public final JSONObject task;
    public final MutableState expanded;
    public final MutableState visible;
    public final MutableState status;

    /**
     * Builds kind 0 (buttons). The MutableState comes before the JSONObject here.
     */
    public ItemActionsContent(String taskId, MutableState expanded, JSONObject jsonObject, MutableState visible, MutableState status) {
        this.kind = 0;
        this.taskId = taskId;
        this.expanded = expanded;
        this.task = jsonObject;
        this.visible = visible;
        this.status = status;
    }

    /**
     * Builds kind 1 (menu entries). buttons creates this instance itself to fill the dropdown and
     * passes it the same states.
     */
    public ItemActionsContent(String taskId, JSONObject jsonObject, MutableState expanded, MutableState visible, MutableState status) {
        this.kind = 1;
        this.taskId = taskId;
        this.task = jsonObject;
        this.expanded = expanded;
        this.visible = visible;
        this.status = status;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // p2 must be a ComposeContext and p3 an Integer; a null p3 throws on unboxing.
        switch (kind) {
            case 0:
                buttons(p1, (ComposeContext) p2, (Integer) p3);
                return Unit.INSTANCE;
            default:
                menu(p1, (ComposeContext) p2, (Integer) p3);
                return Unit.INSTANCE;
        }
    }

    // Action buttons and the overflow menu
    public final void buttons(Object scope, ComposeContext composer, int bitFlag) {
        // Throws NullPointerException when scope is null; the scope is not otherwise read.
        scope.getClass();
        Object empty = Composer.Companion.getEmpty();
        // When shouldExecute returns false, the body is skipped and skipToGroupEnd() is called instead.
        if (composer.shouldExecute(bitFlag & 1, (bitFlag & 17) != 16)) {
            // Stop is offered while the session runs.
            if ("running".equals(JsonUtils.text("status", this.task))) {
                // Both branches open a replace group with their own key, and the end(false) after
                // the if closes whichever one was opened, so the slot layout stays balanced when
                // the status flips.
                composer.startReplaceGroup(-860662217);
                Object stopIcon = IconLibrary.stopIcon.getValue();
                String stopLabel = I18n.tr("Stop", new Object[0]);
                // The Stop callback is rebuilt when taskId changes, so it never sends stop for a
                // previous session's id.
                boolean taskChanged = composer.changed(this.taskId);
                Object onStop = composer.rememberedValue();
                if (taskChanged || onStop == empty) {
                    String id = this.taskId;
                    onStop = (Function0) () -> {
                        AgentUiKt.submitAction("stop", id, "");
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(onStop);
                }
                AgentUiKt.IconButton(stopIcon, stopLabel, (Function0) onStop, null, AgentUiKt.colors(composer).danger, false, 0.0f, composer, 0, 104);
            } else {
                composer.startReplaceGroup(-910660562);
            }
            composer.end(false);
            // From here a layout node is emitted: createNode on first insertion, useNode on
            // recomposition. Its measure policy, composition locals, key hash and modifier are
            // then set before its children, and end(true) closes it.
            MeasurePolicy rememberComposerContent = Boxes.policy(Alignments.TOP_START, false);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            androidx.compose.runtime.CompositionLocalMap rememberComposerProvider = composer.currentCompositionLocalMap();
            UiModifier rememberApplier = ModifierMaterializer.materialize(composer, EmptyModifier.INSTANCE);
            composer.startReusableNode();
            boolean composerForceRecompose = composer.inserting;
            if (composerForceRecompose) {
                composer.createNode(UiNode.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiNode.SET_MEASURE_POLICY, composer, rememberComposerContent);
            NodeUpdater.set(UiNode.SET_LOCALS, composer, rememberComposerProvider);
            NodeUpdater.set(UiNode.SET_KEY_HASH, composer, Integer.valueOf(hashCode));
            NodeUpdater.applyKeyHash(composer);
            NodeUpdater.set(UiNode.SET_MODIFIER, composer, rememberApplier);
            Object moreIcon = IconLibrary.more.getValue();
            String moreLabel = I18n.tr("More", new Object[0]);
            Object onMore = composer.rememberedValue();
            // The More and dismiss callbacks check no key, so they are built only on the first
            // pass and keep the expanded state captured at that time.
            if (onMore == empty) {
                onMore = setter(this.expanded, Boolean.TRUE);
                composer.updateRememberedValue(onMore);
            }
            AgentUiKt.IconButton(moreIcon, moreLabel, (Function0) onMore, null, AgentUiKt.colors(composer).text, false, 0.0f, composer, 384, 104);
            // Reading expanded here subscribes this scope, so toggling it recomposes the dropdown
            // call.
            boolean menuExpanded = (Boolean) this.expanded.getValue();
            Object onDismiss = composer.rememberedValue();
            if (onDismiss == empty) {
                onDismiss = setter(this.expanded, Boolean.FALSE);
                composer.updateRememberedValue(onDismiss);
            }
            // The dropdown content is a kind 1 ItemActionsContent wrapped in a restartable lambda
            // remembered under a fixed key; it shares expanded, visible and status with this
            // instance.
            Menus.dropdown(menuExpanded, (Function0) onDismiss, null, 0L, null, null, null, AgentUiKt.colors(composer).surface, 0.0f, RestartableComposableLambda.remember(-2110651671, true, new ItemActionsContent(this.taskId, this.task, this.expanded, this.visible, this.status), composer), composer, 48, 1916);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
    }

    // Entries of the overflow menu
    public final void menu(Object p1, ComposeContext composer, int bitFlag) {
        p1.getClass();
        Object empty = Composer.Companion.getEmpty();
        if (composer.shouldExecute(bitFlag & 1, (bitFlag & 17) != 16)) {
            // Show changes is rebuilt when taskId changes and otherwise reused.
            boolean taskChanged = composer.changed(this.taskId);
            Object firstAction = composer.rememberedValue();
            if (taskChanged || firstAction == empty) {
                firstAction = showChanges(this.expanded, this.taskId, this.visible);
                composer.updateRememberedValue(firstAction);
            }
            // The entry receives the ActionCommand(13) and ActionCommand(14) instances and the
            // cached callback. The merge, discard, undo and open-files entries follow the same
            // pattern.
            ResultUtils.d(new ActionCommand((byte) 13), (Function0) firstAction, null, new ActionCommand((byte) 14), null, true, null, null, composer, 3078);
            // The two extra entries appear only when JsonUtils.flag reports "isolated" and reports neither
            // "merged" nor "discarded".
            if (JsonUtils.flag("isolated", this.task) && !JsonUtils.flag("merged", this.task) && !JsonUtils.flag("discarded", this.task)) {
                // The isolated branch and the empty else branch each open a replace group with its
                // own key, so adding or removing the two entries does not shift the remembered
                // slots of the entries after them.
                composer.startReplaceGroup(-102303841);
                RestartableComposableLambda isolatedText = RestartableComposableLambda.remember(-819940076, true, mergeLabel(this.task), composer);
                boolean taskChangedForFirst = composer.changed(this.taskId);
                Object isolatedAction = composer.rememberedValue();
                if (taskChangedForFirst || isolatedAction == empty) {
                    // Merge and discard both go through send, which closes the menu first and
                    // passes an empty third argument to submitAction.
                    isolatedAction = send(this.expanded, "merge", this.taskId);
                    composer.updateRememberedValue(isolatedAction);
                }
                ResultUtils.d(isolatedText, (Function0) isolatedAction, null, new ActionCommand((byte) 15), null, true, null, null, composer, 3078);
                Function2 secondText = new ActionCommand((byte) 16);
                boolean taskChangedForSecond = composer.changed(this.taskId);
                Object secondAction = composer.rememberedValue();
                if (taskChangedForSecond || secondAction == empty) {
                    secondAction = send(this.expanded, "discard", this.taskId);
                    composer.updateRememberedValue(secondAction);
                }
                ResultUtils.d(secondText, (Function0) secondAction, null, new ActionCommand((byte) 17), null, true, null, null, composer, 3078);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-101971335);
                composer.end(false);
            }
            Function2 statusText = new ActionCommand((byte) 8);
            // The undo and open-files callbacks check no key and are created once for their slot.
            Object statusAction = composer.rememberedValue();
            if (statusAction == empty) {
                // Undo only opens the confirmation through status; nothing is submitted from the
                // menu itself.
                statusAction = confirmUndo(this.expanded, this.status);
                composer.updateRememberedValue(statusAction);
            }
            ResultUtils.d(statusText, (Function0) statusAction, null, new ActionCommand((byte) 9), null, true, null, null, composer, 3126);
            Function2 lastText = new ActionCommand((byte) 10);
            Object lastAction = composer.rememberedValue();
            if (lastAction == empty) {
                lastAction = openFiles(this.expanded);
                composer.updateRememberedValue(lastAction);
            }
            ResultUtils.d(lastText, (Function0) lastAction, null, new ActionCommand((byte) 11), null, true, null, null, composer, 3126);
        } else {
            composer.skipToGroupEnd();
        }
    }
    /** Sets state to value. */
    static Function0 setter(MutableState state, Object value) {
        // Returns a callback that writes value into state on every call; buttons uses it to open
        // and to dismiss the menu.
        return () -> {
            state.setValue(value);
            return Unit.INSTANCE;
        };
    }

    /** "Show changes": closes the menu and loads the session's diff (op diff) into diff. */
    static Function0 showChanges(MutableState expanded, String id, MutableState diff) {
        return () -> {
            expanded.setValue(Boolean.FALSE);
            // The load runs in the scope returned by getChat().getScope(), not in a composition
            // scope, so closing the menu does not cancel it; CalcExpressionLambda receives id and
            // diff.
            BuildersKt.launch(AstroApp.instance.getChat().getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new CalcExpressionLambda(id, diff, null));
            return Unit.INSTANCE;
        };
    }

    /** Merge or discard the session's copy: closes the menu and sends the action for id. */
    static Function0 send(MutableState expanded, String action, String id) {
        return () -> {
            expanded.setValue(Boolean.FALSE);
            AgentUiKt.submitAction(action, id, "");
            return Unit.INSTANCE;
        };
    }

    /** "Undo everything": closes the menu and opens the confirmation. */
    static Function0 confirmUndo(MutableState expanded, MutableState confirm) {
        return () -> {
            expanded.setValue(Boolean.FALSE);
            confirm.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        };
    }

    /** "Open the files": closes the menu and shows the project's files in the Workspace. */
    static Function0 openFiles(MutableState expanded) {
        return () -> {
            expanded.setValue(Boolean.FALSE);
            ProjectManager.outputMode.setValue("files");
            ShareHelper.navigate(AstroApp.instance.getUi(), "workspace");
            return Unit.INSTANCE;
        };
    }

    /** The merge entry's label. */
    static Function2 mergeLabel(JSONObject task) {
        return (c, changed) -> {
            ComposeContext composer = (ComposeContext) c;
            // With bit 1 clear and the low two bits equal to 2, shouldExecute is given false as
            // its second argument and the text may be skipped.
            if (composer.shouldExecute(((Integer) changed) & 1, (((Integer) changed) & 3) != 2)) {
                LayoutRunner.Text(I18n.tr("Merge into the project", new Object[0]), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        };
    }
}

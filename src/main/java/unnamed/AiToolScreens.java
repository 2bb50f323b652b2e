/*
 * Builds the Calculator, Knowledge, Model Lab and Reader tool screens, each a restartable
 * composable that keeps its state in remembered slots and passes a title, a subtitle, optional top
 * bar actions and a body lambda to MainScreen.TextButton. The static helpers are the work those
 * screens start: launching work for a trimmed expression, sending a trimmed message or a page
 * prompt to chat, saving the Model Lab selection and reading a model's blocked reason. Model Lab
 * also reads the shared StreamRegistry slots and streaming flag, both in its body and in the
 * LAB_ACTIONS export button.
 */
package unnamed;

import android.os.SystemClock;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import io.github.dranelin.astroai.AstroApp;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import org.json.JSONArray;

import org.json.JSONObject;

/**
 * Screens of the AI tools, each built on the shared tool shell.
 */
public abstract class AiToolScreens {
    public static final int STABLE;

    /**
     * The Model Lab's top bar action: Export (model-lab.md) once a run has replies and is no
     * longer streaming.
     */
    public static final RestartableComposableLambda LAB_ACTIONS = new RestartableComposableLambda(-1508121316, false, (kotlin.jvm.functions.Function3) (scope, composer, changed) -> {
        ComposeContext c = (ComposeContext) composer;
        // The button shows only while StreamRegistry holds at least one slot and nothing is
        // streaming. The two branches use different group keys, so the remembered handler belongs
        // only to the shown branch.
        boolean show = !StreamRegistry.slots.isEmpty() && !StreamRegistry.streaming.getValue();
        c.startReplaceGroup(show ? 713696532 : 650042392);
        if (show) {
            Object onExport = c.rememberedValue();
            // The handler is created on the first pass through this branch and then reused from
            // the slot.
            if (onExport == Composer.Companion.getEmpty()) {
                onExport = new IconProvider((byte) 27);
                c.updateRememberedValue(onExport);
            }
            AgentUiKt.IconButton(IconLibrary.exportIcon.getValue(), I18n.tr("Export"), (Function0) onExport, null,
                    AgentUiKt.colors(c).surface, false, 0.0F, c, 384, 104);
        }
        c.end(false);
        return kotlin.Unit.INSTANCE;
    });

    static {
        STABLE = 0;
    }

    public static final void calculatorScreen(Function0 layoutModifier, ComposeContext composeContext, int i) {
        layoutModifier.getClass();
        composeContext.startRestartGroup(1436704381);
        // Folds whether layoutModifier changed into the caller's bits. An unchanged modifier with
        // i = 0 gives 2, so (i2 & 3) != 2 is false and the body may be skipped; a changed one
        // gives 4, which forces a run.
        int i2 = (composeContext.changed(layoutModifier) ? 4 : 2) | i;
        if (!composeContext.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            composeContext.skipToGroupEnd();
        } else {
            Object markers = Composer.Companion.getEmpty();
            // Each rememberedValue call reads the next slot in order, so the scope, expression,
            // result and error slots must be read in this same order on every pass; reordering
            // them would hand a stored value to the wrong variable.
            Object scopeSlot = composeContext.rememberedValue();

            if (scopeSlot == markers) {
                // Created once and reused, so every keypad action launches on the same scope.
                scopeSlot = MathUtils.rememberScope(composeContext);
                composeContext.updateRememberedValue(scopeSlot);
            }
            CoroutineScope scope = (CoroutineScope) scopeSlot;

            Object exprSlot = composeContext.rememberedValue();

            if (exprSlot == markers) {
                // The expression, result and error states all start as empty text.
                exprSlot = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composeContext.updateRememberedValue(exprSlot);
            }
            MutableState expression = (MutableState) exprSlot;

            Object resultSlot = composeContext.rememberedValue();

            if (resultSlot == markers) {
                resultSlot = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composeContext.updateRememberedValue(resultSlot);
            }
            MutableState result = (MutableState) resultSlot;

            Object errorSlot = composeContext.rememberedValue();

            if (errorSlot == markers) {
                errorSlot = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composeContext.updateRememberedValue(errorSlot);
            }
            MutableState error = (MutableState) errorSlot;

            // keypad rows, top to bottom
            List rows = CollectionsKt.listOf(new List[]{
                CollectionsKt.listOf(new String[]{"C", "(", ")", "÷"}),
                CollectionsKt.listOf(new String[]{"7", "8", "9", "×"}),
                CollectionsKt.listOf(new String[]{"4", "5", "6", "−"}),
                CollectionsKt.listOf(new String[]{"1", "2", "3", "+"}),
                CollectionsKt.listOf(new String[]{"0", ".", "^", "="}),
                CollectionsKt.listOf(new String[]{"sqrt(", "sin(", "cos(", "⌫"}),
                CollectionsKt.listOf(new String[]{"pi", "log(", "%", "ln("})
            });

            String title = I18n.tr("Calculator", new Object[0]);
            String input = I18n.tr("Exact maths, also usable from chat", new Object[0]);

            // There are no top bar actions (null). The body is built by FeedbackScreen from the
            // keypad rows and the four remembered values, and remember keeps that body lambda
            // across recompositions.
            MainScreen.TextButton(title, layoutModifier, input, null,
                    RestartableComposableLambda.remember(-762113734, true, new FeedbackScreen(rows, scope, expression, result, error), composeContext),
                    composeContext, (i2 << 3 & 112) | 24576, 8);

        }

        // When a restart scope is returned, the block stored on it carries the modifier and the
        // original bits, so the runtime can run this screen again by itself.
        ScopeUpdate r = composeContext.endRestartGroup();
        if (r != null) {
            r.block = new ScopeBlock(layoutModifier, i, (byte) 17);
        }
    }

    public static final void submitExpression(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        // Trimming first means space-only input such as "   " launches nothing, while " 2+3 " is
        // passed on as "2+3". The expression state itself is left unchanged.
        String expression = StringsKt.trim((CharSequence) mutableState.getValue()).toString();
        if (expression.length() == 0) return;
        // Launched on the caller's scope with no extra context; the second and third states go to
        // CalcExpressionLambda together with the trimmed text.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CalcExpressionLambda(expression, mutableState2, mutableState3, null));
    }

    public static final void knowledgeScreen(Function0 layoutModifier, ComposeContext composeContext, int i) {
        layoutModifier.getClass();
        composeContext.startRestartGroup(-641995491);
        int i2 = (composeContext.changed(layoutModifier) ? 4 : 2) | i;
        if (!composeContext.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            composeContext.skipToGroupEnd();
        } else {
            AstroApp app = AstroApp.instance;
            ChatViewModel chat = AstroApp.instance.getChat();

            Object markers = Composer.Companion.getEmpty();
            Object scopeSlot = composeContext.rememberedValue();

            if (scopeSlot == markers) {
                scopeSlot = MathUtils.rememberScope(composeContext);
                composeContext.updateRememberedValue(scopeSlot);
            }
            CoroutineScope scope = (CoroutineScope) scopeSlot;

            Object textSlot = composeContext.rememberedValue();

            if (textSlot == markers) {
                textSlot = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composeContext.updateRememberedValue(textSlot);
            }
            MutableState text = (MutableState) textSlot;

            PickerContract contract = new PickerContract((byte) 1);

            // The loader callback is rebuilt when the scope or the chat view model changes, so it
            // never captures an old one; otherwise the remembered instance is reused.
            boolean changed = composeContext.changed(scope) | composeContext.changed(chat);
            Object loaderSlot = composeContext.rememberedValue();

            if (changed || loaderSlot == markers) {
                loaderSlot = new LoaderFactory(scope, chat, text, (byte) 2);
                composeContext.updateRememberedValue(loaderSlot);
            }

            // The value from rememberLauncher goes both to the top bar action (LoaderSlot) and to
            // the body, so both use the same instance.
            y2 loader = RangeChecks.rememberLauncher(contract, (Function1) loaderSlot, composeContext);

            String title = I18n.tr("Knowledge", new Object[0]);
            String input = I18n.tr("Files the answers can quote from", new Object[0]);

            MainScreen.TextButton(title, layoutModifier, input,
                    RestartableComposableLambda.remember(-1401555079, true, new LoaderSlot(loader, (byte) 1), composeContext),
                    RestartableComposableLambda.remember(-1128567104, true, (Function2) (c, ch) -> {
                        // Because knowledgeBody runs inside the remembered lambda, the chat's file
                        // list is read when the body composes, not when the screen is set up.
                        knowledgeBody(loader, chat, text, (ComposeContext) c);
                        return kotlin.Unit.INSTANCE;
                    }, composeContext),
                    composeContext, (i2 << 3 & 112) | 27648, 0);
        }

        ScopeUpdate r = composeContext.endRestartGroup();
        if (r != null) {
            r.block = new ScopeBlock(layoutModifier, i, (byte) 19);
        }
    }

    public static final void modelLabScreen(Function0 layoutModifier, ComposeContext composeContext, int i) {
        layoutModifier.getClass();
        composeContext.startRestartGroup(2036176686);
        int i2 = (composeContext.changed(layoutModifier) ? 4 : 2) | i;
        if (!composeContext.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            composeContext.skipToGroupEnd();
        } else {
            AstroApp app = AstroApp.instance;
            WorkspacePreferences sp = AstroApp.instance.getPrefs();

            // Only models whose paid flag is false are kept. The list is rebuilt on each pass from
            // the backend's current models.
            List models = AstroApp.instance.getBackend().getModels();
            List freeModels = new ArrayList();
            for (Object obj : models) {
                if (!JsonUtils.flag("paid", (JSONObject) obj)) {
                    freeModels.add(obj);
                }
            }

            Object markers = Composer.Companion.getEmpty();
            Object searchSlot = composeContext.rememberedValue();

            if (searchSlot == markers) {
                searchSlot = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composeContext.updateRememberedValue(searchSlot);
            }
            MutableState search = (MutableState) searchSlot;

            Object selectedSlot = composeContext.rememberedValue();

            if (selectedSlot == markers) {
                SnapshotStateList state = new SnapshotStateList();
                selectedSlot = state;

                // The saved selection is read only when this slot is first filled. Later changes
                // to the preference do not reach this state.
                // The setting holds a JSON array of ids; text that is not one counts as no ids.
                List savedIds = new ArrayList();
                try {
                    JSONArray saved = new JSONArray(sp.labSelected.get());
                    // optString turns a non-string entry such as 5 into its text "5" instead of
                    // failing.
                    for (int k = 0; k < saved.length(); k++) savedIds.add(saved.optString(k));
                } catch (org.json.JSONException e) {
                    savedIds.clear();
                }

                // keep only saved ids that still name a free model
                List matched = new ArrayList();
                for (Object id : savedIds) {
                    String idStr = (String) id;

                    // Blank ids are dropped, and with no free models nothing matches. Duplicates
                    // are kept: a saved ["a","a","x"] with free models a and b yields ["a","a"].
                    if (!StringsKt.isBlank(idStr) && !freeModels.isEmpty()) {
                        boolean found = false;
                        for (Object modelObj : freeModels) {
                            JSONObject model = (JSONObject) modelObj;

                            if (JsonUtils.text(model, "id", Integer.MAX_VALUE).equals(idStr)) {
                                found = true;
                                break;
                            }
                        }

                        if (found) matched.add(id);
                    }
                }
                state.addAll(matched);
                composeContext.updateRememberedValue(selectedSlot);
            }
            SnapshotStateList state = (SnapshotStateList) selectedSlot;

            // nothing selected yet: preselect up to four available free models
            if (state.isEmpty() && !freeModels.isEmpty()) {
                List untagged = new ArrayList();

                for (Object modelObj : freeModels) {
                    // An empty blocked reason means the model is available; a model whose blocked
                    // value is true or a non-empty string is skipped. With six available models
                    // the first four ids are chosen; with two, both are chosen.
                    if (blockedReason((JSONObject) modelObj).length() == 0) {
                        untagged.add(modelObj);
                    }
                }

                Iterable firstModels = CollectionsKt.take(untagged, 4);
                List ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(firstModels, 10));
                for (JSONObject model : (Iterable<JSONObject>) firstModels) {
                    ids.add(JsonUtils.text(model, "id", Integer.MAX_VALUE));
                }
                state.addAll(ids);
            }

            Object timeSlot = composeContext.rememberedValue();

            if (timeSlot == markers) {
                // The clock is seeded with elapsedRealtime once, on first composition, and the
                // same state is handed to EffectLambda and to the body.
                MutableLongState clock = SnapshotLongStateKt.mutableLongStateOf(SystemClock.elapsedRealtime());
                composeContext.updateRememberedValue(clock);
                timeSlot = clock;
            }
            MutableLongState time = (MutableLongState) timeSlot;

            // The streaming flag is the effect key, so each time streaming turns on or off the
            // effect restarts. The lambda itself is remembered only once.
            Boolean refreshKey = (Boolean) StreamRegistry.streaming.getValue();
            refreshKey.booleanValue();
            Object effectSlot = composeContext.rememberedValue();

            if (effectSlot == markers) {
                effectSlot = new EffectLambda(time, null, (byte) 19);
                composeContext.updateRememberedValue(effectSlot);
            }

            MathUtils.launchedEffect((Function2) effectSlot, composeContext, refreshKey);

            String title = I18n.tr("Model Lab", new Object[0]);
            // The number of free models is passed as the argument of the translated text, so with
            // 12 free models the subtitle reports 12.
            String subtitle = I18n.tr("# free models · test them side by side", new Object[]{freeModels.size()});

            MainScreen.TextButton(title, layoutModifier, subtitle, LAB_ACTIONS,
                    RestartableComposableLambda.remember(-335818991, true, (Function2) (c, ch) -> {
                        // The body gets the same remembered search, selection and clock states on
                        // every pass, so a selection edited there is the list this screen restored
                        // or preselected.
                        labBody(freeModels, sp, state, time, search, (ComposeContext) c);
                        return kotlin.Unit.INSTANCE;
                    }, composeContext),
                    composeContext, (i2 << 3 & 112) | 27648, 0);
        }

        ScopeUpdate r = composeContext.endRestartGroup();
        if (r != null) {
            r.block = new ScopeBlock(layoutModifier, i, (byte) 18);
        }
    }

    /**
     * The Knowledge screen's body (a lazy column): the intro with Add files and Ask about them
     * (ContentLambda 4), then one row per knowledge file of the chat (ListItemContent kind 1), or
     * an empty state while there is none.
     */
    static void knowledgeBody(y2 loader, ChatViewModel chat, MutableState status, ComposeContext c) {
        // The chat's list is copied once per call, and the rows are keyed by position in that
        // copy. ListItemContent gets the same copy, so an index always points into the list it was
        // keyed from.
        List files = new ArrayList(chat.getKnowledgeFiles());
        List indices = new ArrayList();
        for (int k = 0; k < files.size(); k++) indices.add(k);
        ListItemContent row = new ListItemContent(files, chat, (byte) 1);
        LazyLists.column(null, null, new Insets(14.0F, 14.0F, 14.0F, 14.0F), new SpacedArrangement(8.0F, new ArrangementAlign((byte) 0)),
                null, null, false, null, (Function1) scope -> {
                    LazyLists.Scope list = (LazyLists.Scope) scope;
                    // The intro item always comes first, also when there are no files, so its
                    // actions stay reachable above the empty state.
                    list.item("intro", new ContentLambda(loader, chat, status, (byte) 4));
                    if (files.isEmpty()) {
                        list.item("empty", (kotlin.jvm.functions.Function3) (itemScope, composer, changed) -> {
                            AgentUiKt.EmptyState(IconLibrary.knowledgeEmptyIcon.getValue(), I18n.tr("No knowledge files yet"), null, null,
                                    (ComposeContext) composer, 0, 12);
                            return kotlin.Unit.INSTANCE;
                        });
                    } else {
                        // Keys join name and position, so two files both named notes.txt get the
                        // distinct keys notes.txt#0 and notes.txt#1; a lazy list needs every key
                        // to differ.
                        list.items(indices, k -> ((KnowledgeFile) files.get((Integer) k)).name + "#" + k, row);
                    }
                    return kotlin.Unit.INSTANCE;
                }, c, 0, 1);
    }

    /**
     * The Model Lab's body: the run panel (prompt, Run or Stop; ContentLambda 3), the replies of
     * the last run (ListItemContent kind 2) when there are any, and the model list with its
     * checkboxes (FeedbackScreen's list branch).
     */
    static void labBody(List freeModels, WorkspacePreferences sp, SnapshotStateList selected, MutableLongState time, MutableState search,
                        ComposeContext c) {
        // Opens the outer column that fills the screen. The two end(true) calls at the bottom
        // close the box and then this column, so they must stay paired with these opens.
        NodeUpdater.open(c, Columns.policy(Arrangements.TOP, Alignments.START, c, 0), Modifiers.FILL_SIZE);
        AgentUiKt.Card(MathUtils.padding(Modifiers.FILL_WIDTH, 14.0F, 8.0F, 14.0F, 0.0F), null, false,
                RestartableComposableLambda.remember(-1045236001, true, (Function2) (cc, ch) -> {
                    ComposeContext pc = (ComposeContext) cc;
                    NodeUpdater.open(pc, Columns.policy(Arrangements.TOP, Alignments.START, pc, 0), MathUtils.padding(EmptyModifier.INSTANCE, 12.0F));
                    // ContentLambda gets its own copy of the free model list each time this card
                    // composes.
                    new ContentLambda(selected, new ArrayList(freeModels), sp, (byte) 3).invoke(null, pc, 0);
                    pc.end(true);
                    return kotlin.Unit.INSTANCE;
                }, c), c, 6, 6);
        // The slots are copied so the keys and rows below use one consistent list for this pass.
        // The replace group key differs between the empty and non-empty cases, so the lazy
        // column's slots exist only while there are replies.
        List slots = new ArrayList(StreamRegistry.slots);
        c.startReplaceGroup(slots.isEmpty() ? 0 : 1);
        if (!slots.isEmpty()) {
            List indices = new ArrayList();
            for (int k = 0; k < slots.size(); k++) indices.add(k);
            ListItemContent row = new ListItemContent(slots, time, (byte) 2);
            // The replies list and the box below both carry weight 1 with fill, so when both are
            // shown they split the height left under the card evenly; with no replies the box
            // takes all of it.
            LazyLists.column(EmptyModifier.INSTANCE.then(new LayoutWeightElement(1.0F, true)), null, new Insets(14.0F, 8.0F, 14.0F, 8.0F),
                    new SpacedArrangement(8.0F, new ArrangementAlign((byte) 0)), null, null, false, null, (Function1) scope -> {
                        ((LazyLists.Scope) scope).items(indices, k -> JsonUtils.text(((LabSlot) slots.get((Integer) k)).model, "id", Integer.MAX_VALUE), row);
                        return kotlin.Unit.INSTANCE;
                    }, c, 0, 0);
        }
        c.end(false);
        NodeUpdater.open(c, Boxes.policy(Alignments.TOP_START, false), EmptyModifier.INSTANCE.then(new LayoutWeightElement(1.0F, true)));
        // The model list draws inside the weighted box with the shared selection, clock and search
        // states.
        new FeedbackScreen(freeModels, sp, selected, time, search, (byte) 6).invoke(c, 0);
        c.end(true);
        c.end(true);
    }

    /**
     * Stores the selection as a JSON array of ids, for example ["a","b"]. An empty selection
     * stores [], which reads back as no ids.
     */
    public static final void saveSelectedModels(WorkspacePreferences workspace, SnapshotStateList selected) {
        // JSONArray keeps the list's order, so ids are stored in the order they appear in the
        // selection.
        String value = new JSONArray(selected).toString();
        workspace.getClass();
        workspace.labSelected.set(value);
    }

    public static final void readerScreen(Function0 layoutModifier, ComposeContext composeContext, int i) {
        layoutModifier.getClass();
        composeContext.startRestartGroup(-1376559332);
        int i2 = (composeContext.changed(layoutModifier) ? 4 : 2) | i;
        if (!composeContext.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            composeContext.skipToGroupEnd();
        } else {
            Object markers = Composer.Companion.getEmpty();
            Object scopeSlot = composeContext.rememberedValue();

            if (scopeSlot == markers) {
                scopeSlot = MathUtils.rememberScope(composeContext);
                composeContext.updateRememberedValue(scopeSlot);
            }
            CoroutineScope scope = (CoroutineScope) scopeSlot;

            Object urlSlot = composeContext.rememberedValue();

            if (urlSlot == markers) {
                AstroApp app = AstroApp.instance;
                // Seeded from readerUrl only on the first pass. Later changes arrive through the
                // effect keyed on currentUrl below.
                urlSlot = SnapshotStateKt.mutableStateOf((String) AstroApp.instance.getUi().readerUrl.getValue(), SnapshotStateKt.structuralEqualityPolicy());
                composeContext.updateRememberedValue(urlSlot);
            }
            MutableState url = (MutableState) urlSlot;

            Object busySlot = composeContext.rememberedValue();

            if (busySlot == markers) {
                busySlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composeContext.updateRememberedValue(busySlot);
            }
            MutableState busy = (MutableState) busySlot;

            Object messageSlot = composeContext.rememberedValue();

            if (messageSlot == markers) {
                messageSlot = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composeContext.updateRememberedValue(messageSlot);
            }
            MutableState message = (MutableState) messageSlot;

            Object promptSlot = composeContext.rememberedValue();

            if (promptSlot == markers) {
                promptSlot = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composeContext.updateRememberedValue(promptSlot);
            }
            MutableState prompt = (MutableState) promptSlot;

            // The page is read on each pass and handed to PanelContent below.
            WebPage webPage = (WebPage) WebResults.page.getValue();
            AstroApp app = AstroApp.instance;

            String currentUrl = (String) AstroApp.instance.getUi().readerUrl.getValue();
            // The sync lambda is rebuilt only when the scope changes. The url, message and busy
            // states it captures are remembered and are never replaced.
            boolean changed = composeContext.changed(scope);

            Object sideEffectSlot = composeContext.rememberedValue();

            if (changed || sideEffectSlot == markers) {
                sideEffectSlot = new SyncLambda(url, scope, message, busy, null);
                composeContext.updateRememberedValue(sideEffectSlot);
            }

            // Keyed on the current readerUrl, so every new value restarts the sync.
            MathUtils.launchedEffect((Function2) sideEffectSlot, composeContext, currentUrl);

            PickerContract contract = new PickerContract((byte) 0);
            boolean scopeChanged = composeContext.changed(scope);
            Object loaderSlot = composeContext.rememberedValue();

            if (scopeChanged || loaderSlot == markers) {
                // Rebuilt only when the scope changes; it receives the same busy and message
                // states that the panel gets.
                loaderSlot = new LoadLambda(scope, busy, message, (byte) 24);
                composeContext.updateRememberedValue(loaderSlot);
            }

            y2 loader = RangeChecks.rememberLauncher(contract, (Function1) loaderSlot, composeContext);
            String title = I18n.tr("Reader", new Object[0]);
            String subtitle = I18n.tr("Read any page or file, then summarise, ask or save", new Object[0]);

            // The same value from rememberLauncher backs the top bar action, and the body gets the
            // page, the scope and all four remembered states.
            MainScreen.TextButton(title, layoutModifier, subtitle,
                    RestartableComposableLambda.remember(1651561024, true, new LoaderSlot(loader, (byte) 0), composeContext),
                    RestartableComposableLambda.remember(-402851751, true, new PanelContent(webPage, scope, url, message, busy, prompt), composeContext),
                    composeContext, (i2 << 3 & 112) | 27648, 0);
        }

        ScopeUpdate r = composeContext.endRestartGroup();
        if (r != null) {
            r.block = new ScopeBlock(layoutModifier, i, (byte) 16);
        }
    }

    public static final void sendChatMessage(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, String str) {
        // If the text is empty after trimming, nothing changes: the first state keeps what was
        // typed and the second is not set. Otherwise the first is cleared and the second set to
        // true before the task launches, and "  hi " is sent as "hi".
        String message = StringsKt.trim((CharSequence) str).toString();
        if (message.length() == 0) return;
        mutableState.setValue("");
        mutableState2.setValue(Boolean.TRUE);
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(message, mutableState, mutableState2, null, (byte) 7));
    }

    public static final void sendToChat(WebPage snippet, String text) {
        AstroApp app = AstroApp.instance;
        // The order is fixed: newChat, then navigation to the "chat" destination, then the send
        // with the built prompt.
        AstroApp.instance.getChat().newChat();

        ShareHelper.navigate(AstroApp.instance.getUi(), "chat");

        // The instruction is translated here, so callers pass the untranslated phrase.
        String instruction = I18n.tr(text);
        String pageTitle = snippet.title;
        String pageUrl = snippet.url;
        // At most the first 10000 characters of the page text are kept: a 25000 character page
        // sends characters 0 to 9999 and drops the rest, while the title and url are always
        // included.
        String content = StringsKt.take(snippet.text, 10000);

        // The prompt reads: instruction, a blank line, "# " and the title, the url on its own
        // line, a blank line, then the text; for instruction Summarise and title Moon it starts
        // "Summarise\n\n# Moon\n".
        StringBuilder promptBuilder = new StringBuilder();
        promptBuilder.append(instruction);
        promptBuilder.append("\n\n# ");
        promptBuilder.append(pageTitle);
        promptBuilder.append('\n');
        promptBuilder.append(pageUrl);
        String prompt = promptBuilder.append("\n\n").append(content).toString();

        AstroApp.instance.getChat().send(prompt, false, null);
    }

    public static final String blockedReason(JSONObject model) {
        model.getClass();
        // A string value is returned as given, even an empty one, which the Model Lab preselect
        // then treats as available. The value true gives the translated word unavailable, and
        // false, a missing key or any other type gives "".
        Object blocked = model.opt("blocked");
        if (blocked instanceof String) {
            return (String) blocked;
        }
        return Intrinsics.areEqual(blocked, Boolean.TRUE) ? I18n.tr("unavailable") : "";
    }
}

package unnamed;

import android.os.SystemClock;

import io.github.dranelin.astroai.AstroApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Screens of the AI tools, each built on the shared tool shell.
 */
public abstract class AiToolScreens {
    public static final int STABLE;

    static {
        STABLE = 0;
        ToolDefaults defaults = ToolDefaults.INSTANCE;
    }

    /**
     * Builds the calculator screen. It remembers a scope and three strings (expression, result,
     * error), starting empty, and passes them with the keypad rows to the body lambda.
     */
    public static final void calculatorScreen(LayoutModifier layoutModifier, ComposeContext composeContext, int i) {
        layoutModifier.getClass();
        composeContext.startRestartGroup(1436704381);
        // Bit 4 marks the modifier as changed and bit 2 as unchanged, merged with the caller's
        // flags. For example, an unchanged modifier with i = 0 gives i2 = 2.
        int i2 = (composeContext.changed(layoutModifier) ? 4 : 2) | i;
        // The body is skipped only when shouldExecute refuses. (i2 & 3) == 2 means nothing this
        // screen depends on has changed.
        if (!composeContext.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            composeContext.skipToGroupEnd();
        } else {
            Key markers = Markers.EMPTY;
            // Slots come back in the order they were stored. Keep these rememberedValue calls
            // unconditional and in this order, or each one gets another's value.
            Object scopeSlot = composeContext.rememberedValue();

            // The slot holds the EMPTY marker until a value is stored, so the scope is created
            // once and reused on later passes.
            if (scopeSlot == markers) {
                scopeSlot = MathUtils.rememberScope(composeContext);
                composeContext.updateRememberedValue(scopeSlot);
            }
            UiScope scope = (UiScope) scopeSlot;

            Object exprSlot = composeContext.rememberedValue();

            if (exprSlot == markers) {
                exprSlot = StateFactory.mutableStateOf("");
                composeContext.updateRememberedValue(exprSlot);
            }
            ValueState expression = (ValueState) exprSlot;

            Object resultSlot = composeContext.rememberedValue();

            if (resultSlot == markers) {
                resultSlot = StateFactory.mutableStateOf("");
                composeContext.updateRememberedValue(resultSlot);
            }
            ValueState result = (ValueState) resultSlot;

            Object errorSlot = composeContext.rememberedValue();

            if (errorSlot == markers) {
                errorSlot = StateFactory.mutableStateOf("");
                composeContext.updateRememberedValue(errorSlot);
            }
            ValueState error = (ValueState) errorSlot;

            // keypad rows, top to bottom
            List rows = ArrayUtils.listOf(new List[]{
                ArrayUtils.listOf(new String[]{"C", "(", ")", "÷"}),
                ArrayUtils.listOf(new String[]{"7", "8", "9", "×"}),
                ArrayUtils.listOf(new String[]{"4", "5", "6", "−"}),
                ArrayUtils.listOf(new String[]{"1", "2", "3", "+"}),
                ArrayUtils.listOf(new String[]{"0", ".", "^", "="}),
                ArrayUtils.listOf(new String[]{"sqrt(", "sin(", "cos(", "⌫"}),
                ArrayUtils.listOf(new String[]{"pi", "log(", "%", "ln("})
            });

            String title = Continuations.format("Calculator", new Object[0]);
            String input = Continuations.format("Exact maths, also usable from chat", new Object[0]);

            // Moves the modifier's change bits three places up, because the modifier is the second
            // argument here. For example, i2 = 4 gives 32.
            MainScreen.TextButton(title, layoutModifier, input, null,
                    ArrayUtils.composableLambda(-762113734, new FeedbackScreen(rows, scope, expression, result, error), composeContext),
                    composeContext, (i2 << 3 & 112) | 24576, 8);

        }

        // A null scope means nothing is registered to restart. Otherwise the block re-runs the
        // screen with the same modifier and the caller's original flags i, not i2.
        RestartScope r = composeContext.endRestartGroup();
        if (r != null) {
            r.block = new ScopeBlock(layoutModifier, i, (byte) 17);
        }
    }

    /**
     * A blank or all-space expression does nothing. Otherwise the trimmed text is evaluated in a
     * coroutine on the given scope, and the other two states are handed to it.
     */
    public static final void submitExpression(UiScope coroutineScope, ValueState mutableState, ValueState mutableState2, ValueState mutableState3) {
        String expression = StringUtils.trim((String) mutableState.getValue()).toString();
        if (expression.length() == 0) return;
        AgentUiKt.launch(coroutineScope, null, new CalcExpressionLambda(expression, mutableState2, mutableState3, null), 3);
    }

    public static final void knowledgeScreen(LayoutModifier layoutModifier, ComposeContext composeContext, int i) {
        layoutModifier.getClass();
        composeContext.startRestartGroup(-641995491);
        int i2 = (composeContext.changed(layoutModifier) ? 4 : 2) | i;
        if (!composeContext.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            composeContext.skipToGroupEnd();
        } else {
            AstroApp app = AstroApp.instance;
            ChatViewModel chat = AppContainer.services().chat();

            Key markers = Markers.EMPTY;
            Object scopeSlot = composeContext.rememberedValue();

            if (scopeSlot == markers) {
                scopeSlot = MathUtils.rememberScope(composeContext);
                composeContext.updateRememberedValue(scopeSlot);
            }
            UiScope scope = (UiScope) scopeSlot;

            Object textSlot = composeContext.rememberedValue();

            if (textSlot == markers) {
                textSlot = StateFactory.mutableStateOf("");
                composeContext.updateRememberedValue(textSlot);
            }
            ValueState text = (ValueState) textSlot;

            PickerContract contract = new PickerContract((byte) 1);

            // Uses | rather than || so changed(chat) is always called, even when the scope already
            // changed.
            boolean changed = composeContext.changed(scope) | composeContext.changed(chat);
            Object loaderSlot = composeContext.rememberedValue();

            // The loader factory is rebuilt whenever the scope or the chat changes, so it never
            // keeps an old one.
            if (changed || loaderSlot == markers) {
                loaderSlot = new LoaderFactory(scope, chat, text, (byte) 2);
                composeContext.updateRememberedValue(loaderSlot);
            }

            Loader loader = RangeChecks.rememberLauncher(contract, (Mapper) loaderSlot, composeContext);

            String title = Continuations.format("Knowledge", new Object[0]);
            String input = Continuations.format("Files the answers can quote from", new Object[0]);

            MainScreen.TextButton(title, layoutModifier, input,
                    ArrayUtils.composableLambda(-1401555079, new LoaderSlot(loader, (byte) 1), composeContext),
                    ArrayUtils.composableLambda(-1128567104, new ChatFiles(loader, chat, text, (byte) 15), composeContext),
                    composeContext, (i2 << 3 & 112) | 27648, 0);
        }

        RestartScope r = composeContext.endRestartGroup();
        if (r != null) {
            r.block = new ScopeBlock(layoutModifier, i, (byte) 19);
        }
    }

    public static final void modelLabScreen(LayoutModifier layoutModifier, ComposeContext composeContext, int i) {
        layoutModifier.getClass();
        composeContext.startRestartGroup(2036176686);
        int i2 = (composeContext.changed(layoutModifier) ? 4 : 2) | i;
        if (!composeContext.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            composeContext.skipToGroupEnd();
        } else {
            AstroApp app = AstroApp.instance;
            WorkspacePreferences sp = AppContainer.services().preferences();

            // Free models are those whose "paid" flag is not true. The title count and the choices
            // below use only these.
            List models = AppContainer.services().models().all();
            List freeModels = new ArrayList();
            for (Object obj : models) {
                if (!JsonUtils.isTrue("paid", (JSONObject) obj)) {
                    freeModels.add(obj);
                }
            }

            Key markers = Markers.EMPTY;
            Object searchSlot = composeContext.rememberedValue();

            if (searchSlot == markers) {
                searchSlot = StateFactory.mutableStateOf("");
                composeContext.updateRememberedValue(searchSlot);
            }
            ValueState search = (ValueState) searchSlot;

            Object selectedSlot = composeContext.rememberedValue();

            if (selectedSlot == markers) {
                SlotList state = new SlotList();
                selectedSlot = state;

                // The saved selection is read only when this slot is first filled. Later changes
                // to the preference do not reach this state.
                String selectedIds = sp.labSelected.get();
                char[] chars = {','};

                // keep only saved ids that still name a free model
                List matched = new ArrayList();
                // Ids are split on ',' to match saveSelectedModels, so an id containing a comma
                // cannot round-trip.
                for (Object id : StringUtils.split(selectedIds, chars)) {
                    String idStr = (String) id;

                    // Blank parts are dropped, which includes the single empty part left by an
                    // empty saved value. With no free models, nothing survives.
                    if (!StringUtils.isBlank(idStr) && !freeModels.isEmpty()) {
                        boolean found = false;
                        for (Object modelObj : freeModels) {
                            JSONObject model = (JSONObject) modelObj;

                            if (JsonUtils.optText(model, "id", Integer.MAX_VALUE).equals(idStr)) {
                                found = true;
                                break;
                            }
                        }

                        if (found) matched.add(id);
                    }
                }
                // Saved order is kept and duplicate ids are not removed.
                state.addAll(matched);
                composeContext.updateRememberedValue(selectedSlot);
            }
            SlotList state = (SlotList) selectedSlot;

            // nothing selected yet: preselect up to four available free models
            if (state.isEmpty() && !freeModels.isEmpty()) {
                // Only models whose blockedReason is empty are eligible for preselection.
                List untagged = new ArrayList();

                for (Object modelObj : freeModels) {
                    if (blockedReason((JSONObject) modelObj).length() == 0) {
                        untagged.add(modelObj);
                    }
                }

                // Takes at most four, and fewer if fewer are available. This check runs on every
                // pass, so an emptied selection is refilled, and the refill is not written back to
                // preferences here.
                Iterable firstModels = CollectionUtils.take(untagged, 4);
                List ids = new ArrayList(IterableUtils.sizeHint(firstModels));
                for (JSONObject model : (Iterable<JSONObject>) firstModels) {
                    ids.add(JsonUtils.optText(model, "id", Integer.MAX_VALUE));
                }
                state.addAll(ids);
            }

            Object timeSlot = composeContext.rememberedValue();

            if (timeSlot == markers) {
                // The clock is captured once, on the first pass.
                ClockState clock = new ClockState(SystemClock.elapsedRealtime());
                composeContext.updateRememberedValue(clock);
                timeSlot = clock;
            }
            ClockState time = (ClockState) timeSlot;

            // The enabled value keys the effect below, so a change to it restarts the effect. The
            // effect lambda itself is created only once.
            Boolean refreshKey = (Boolean) SharedState.enabled.getValue();
            refreshKey.booleanValue();
            Object effectSlot = composeContext.rememberedValue();

            if (effectSlot == markers) {
                effectSlot = new EffectLambda(time, null, (byte) 19);
                composeContext.updateRememberedValue(effectSlot);
            }

            MathUtils.launchedEffect((ComposableLambda2) effectSlot, composeContext, refreshKey);

            String title = Continuations.format("Model Lab", new Object[0]);
            String subtitle = Continuations.format("# free models · test them side by side", new Object[]{freeModels.size()});

            MainScreen.TextButton(title, layoutModifier, subtitle, AppContainer.modelLabActions,
                    ArrayUtils.composableLambda(-335818991, new FeedbackScreen(freeModels, sp, state, time, search, (byte) 6), composeContext),
                    composeContext, (i2 << 3 & 112) | 27648, 0);
        }

        RestartScope r = composeContext.endRestartGroup();
        if (r != null) {
            r.block = new ScopeBlock(layoutModifier, i, (byte) 18);
        }
    }

    /**
     * Stores the selection as comma-joined ids, for example "a,b". An empty selection stores "",
     * which reads back as no ids.
     */
    public static final void saveSelectedModels(WorkspacePreferences workspace, SlotList selected) {
        String value = CollectionUtils.joinToString(selected, ",", null, null, null, 62);
        workspace.getClass();
        workspace.labSelected.set(value);
    }

    public static final void readerScreen(LayoutModifier layoutModifier, ComposeContext composeContext, int i) {
        layoutModifier.getClass();
        composeContext.startRestartGroup(-1376559332);
        int i2 = (composeContext.changed(layoutModifier) ? 4 : 2) | i;
        if (!composeContext.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            composeContext.skipToGroupEnd();
        } else {
            Key markers = Markers.EMPTY;
            Object scopeSlot = composeContext.rememberedValue();

            if (scopeSlot == markers) {
                scopeSlot = MathUtils.rememberScope(composeContext);
                composeContext.updateRememberedValue(scopeSlot);
            }
            UiScope scope = (UiScope) scopeSlot;

            Object urlSlot = composeContext.rememberedValue();

            if (urlSlot == markers) {
                AstroApp app = AstroApp.instance;
                // Seeded from readerInput only on the first pass. Later changes arrive through the
                // effect keyed on currentUrl below.
                urlSlot = StateFactory.mutableStateOf((String) AppContainer.services().appState().readerInput.getValue());
                composeContext.updateRememberedValue(urlSlot);
            }
            ValueState url = (ValueState) urlSlot;

            Object busySlot = composeContext.rememberedValue();

            if (busySlot == markers) {
                busySlot = StateFactory.mutableStateOf(Boolean.FALSE);
                composeContext.updateRememberedValue(busySlot);
            }
            ValueState busy = (ValueState) busySlot;

            Object messageSlot = composeContext.rememberedValue();

            if (messageSlot == markers) {
                messageSlot = StateFactory.mutableStateOf("");
                composeContext.updateRememberedValue(messageSlot);
            }
            ValueState message = (ValueState) messageSlot;

            Object promptSlot = composeContext.rememberedValue();

            if (promptSlot == markers) {
                promptSlot = StateFactory.mutableStateOf("");
                composeContext.updateRememberedValue(promptSlot);
            }
            ValueState prompt = (ValueState) promptSlot;

            Snippet webPage = (Snippet) SnippetSource.current.getValue();
            AstroApp app = AstroApp.instance;

            String currentUrl = (String) AppContainer.services().appState().readerInput.getValue();
            boolean changed = composeContext.changed(scope);

            Object sideEffectSlot = composeContext.rememberedValue();

            // Rebuilt when the scope changes so the effect never launches on a stale scope.
            if (changed || sideEffectSlot == markers) {
                sideEffectSlot = new SyncLambda(url, scope, message, busy, null);
                composeContext.updateRememberedValue(sideEffectSlot);
            }

            // Keyed on the current readerInput, so every new value restarts the sync.
            MathUtils.launchedEffect((ComposableLambda2) sideEffectSlot, composeContext, currentUrl);

            PickerContract contract = new PickerContract((byte) 0);
            boolean scopeChanged = composeContext.changed(scope);
            Object loaderSlot = composeContext.rememberedValue();

            if (scopeChanged || loaderSlot == markers) {
                loaderSlot = new LoadLambda(scope, busy, message, (byte) 24);
                composeContext.updateRememberedValue(loaderSlot);
            }

            Loader loader = RangeChecks.rememberLauncher(contract, (Mapper) loaderSlot, composeContext);
            String title = Continuations.format("Reader", new Object[0]);
            String subtitle = Continuations.format("Read any page or file, then summarise, ask or save", new Object[0]);

            MainScreen.TextButton(title, layoutModifier, subtitle,
                    ArrayUtils.composableLambda(1651561024, new LoaderSlot(loader, (byte) 0), composeContext),
                    ArrayUtils.composableLambda(-402851751, new LoadStateLambda(webPage, scope, url, message, busy, prompt), composeContext),
                    composeContext, (i2 << 3 & 112) | 27648, 0);
        }

        RestartScope r = composeContext.endRestartGroup();
        if (r != null) {
            r.block = new ScopeBlock(layoutModifier, i, (byte) 16);
        }
    }

    /**
     * A blank message returns without clearing the input. Otherwise the input is cleared and busy
     * is set before the send is launched.
     */
    public static final void sendChatMessage(UiScope coroutineScope, ValueState mutableState, ValueState mutableState2, String str) {
        String message = StringUtils.trim(str).toString();
        if (message.length() == 0) return;
        mutableState.setValue("");
        mutableState2.setValue(Boolean.TRUE);
        AgentUiKt.launch(coroutineScope, null, new SuspendTask(message, mutableState, mutableState2, null, (byte) 7), 3);
    }

    /**
     * Starts a new chat, switches to the chat screen, and sends the instruction followed by the
     * page.
     */
    public static final void sendToChat(Snippet snippet, String text) {
        AstroApp app = AstroApp.instance;
        AppContainer.services().chat().startNew();

        TextUtils.navigate(AppContainer.services().appState(), "chat");

        String instruction = Continuations.localize(text);
        String pageTitle = snippet.title;
        String pageUrl = snippet.body;
        // Caps the page text at 10000 characters to bound the prompt size.
        String content = StringUtils.take(snippet.text, 10000);

        StringBuilder promptBuilder = new StringBuilder();
        promptBuilder.append(instruction);
        promptBuilder.append("\n\n# ");
        promptBuilder.append(pageTitle);
        promptBuilder.append('\n');
        promptBuilder.append(pageUrl);
        // Result: instruction, blank line, "# " and title, url line, blank line, content.
        String prompt = TextUtils.concat(promptBuilder, "\n\n", content);

        ChatViewModel.sendUserMessage(AppContainer.services().chat(), prompt, null, 14);
    }

    /**
     * Returns why a model cannot be used, or "" if it can.
     */
    public static final String blockedReason(JSONObject model) {
        model.getClass();
        Object blocked = model.opt("blocked");
        // Any string is returned as is, so an empty "blocked" string still counts as available.
        if (blocked instanceof String) {
            return (String) blocked;
        }
        // Only a boolean true gives the localized "unavailable". A missing value, false or
        // anything else gives "".
        return AgentUiKt.areEqual(blocked, Boolean.TRUE) ? Continuations.localize("unavailable") : "";
    }
}

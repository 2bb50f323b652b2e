package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Composable content shared by three screens; {@link #kind} picks the agent
 * start panel (0), the reader panel (1) or a provider row (2).
 */
public final class PanelContent implements ComposableLambda2 {
    /**
     * Set by the constructors to 0 (agent start), 1 (reader) or 2 (provider row); invoke sends
     * every value other than 0 and 1 to the provider row.
     */
    public final byte kind;
    /**
     * The six fields below are shared slots whose meaning and runtime type depend on kind. Each
     * constructor states how invoke reads them. The casts in invoke throw ClassCastException if a
     * slot holds another type.
     */
    public final Object target;
    public final StateValue linkText;
    public final StateValue enabled;
    public final Object pendingItems;
    public final Object status;
    public final Object key;

    /**
     * Reader panel. renderReader reads tabId as the link text, displayText as the error text,
     * displayText1 as the loading flag and displayText2 as the question. Link and error values
     * must be non-null Strings and the loading value a non-null Boolean, or the casts and unboxing
     * there throw. sourceRef may be null; then the pending card, the empty state or nothing is
     * shown instead of the reader.
     */
    public PanelContent(SourceRef sourceRef, UiScope scope, StateValue tabId, StateValue displayText, StateValue displayText1, StateValue displayText2) {
        kind = 1;
        target = sourceRef;
        key = scope;
        linkText = tabId;
        enabled = displayText;
        pendingItems = displayText1;
        status = displayText2;
    }

    /**
     * Provider row. invoke reads key as the expanded flag (a non-null Boolean) and showKey as the
     * key being typed. It reads links as the map of test results keyed by provider id, linkModel
     * as that provider id, and model as the first part of the details line.
     */
    public PanelContent(JSONObject provider, String model, StateValue key, StateValue showKey, Map links, String linkModel) {
        kind = 2;
        target = provider;
        pendingItems = model;
        linkText = key;
        enabled = showKey;
        status = links;
        this.key = linkModel;
    }

    /**
     * Agent start panel. invoke reads loading as the prompt text, linkModelOpen as the model-menu
     * flag, error as the "Work on a copy" switch, authSettings as the "Team review" switch and
     * switchAccountPrompt as the starting flag. All flags must hold non-null Booleans.
     */
    public PanelContent(WorkspacePreferences agent, StateValue loading, StateValue linkModelOpen, StateValue error, StateValue authSettings, StateValue switchAccountPrompt) {
        kind = 0;
        target = agent;
        linkText = loading;
        enabled = linkModelOpen;
        pendingItems = error;
        status = authSettings;
        key = switchAccountPrompt;
    }

    /**
     * Draws the reader: a link field with a Go button, a loading row and an error line. Below them
     * comes one of: the open source with its actions and question box, the pending-items card, or
     * the empty state. Always returns UnitResult.INSTANCE.
     */
    private final Object renderReader(Object composerArg, Object changedArg) {
        SourceRef source = (SourceRef) target;
        UiScope scope = (UiScope) key;
        StateValue loading = (StateValue) pendingItems;
        StateValue question = (StateValue) status;
        ComposeContext composer = (ComposeContext) composerArg;
        int changed = (Integer) changedArg;
        // The body runs only when shouldExecute allows it; otherwise skipToGroupEnd keeps the
        // previously emitted content. Only the low two bits of changed are inspected.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            UiModifier screen = SnapshotLock.wrap(Sizes.fillMaxSize);
            VerticalArrangement top = Arrangements.TOP;
            HorizontalAlignment start = ContextKeyJob.START;
            TransitionState column = Transitions.columnPolicy(top, start, composer, 0);
            // Every layout node follows the same sequence. First read the key hash and locals,
            // then materialize the modifier and start a reusable node. Create or reuse it
            // depending on inserting, then set measure policy, locals, key hash and modifier. Each
            // startReusableNode is closed by exactly one end(true), so adding or removing a child
            // must keep that pairing.
            int hash = Long.hashCode(composer.compositionKey);
            CompositionRef locals = composer.currentLocals();
            UiModifier materialized = Delay.materialize(composer, screen);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Launcher constructor = Launchers.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            SetterKey setMeasurePolicy = ContextKeyJob.SET_MEASURE_POLICY;
            Updater.set(setMeasurePolicy, composer, column);
            SetterKey setLocals = ContextKeyJob.SET_LOCALS;
            Updater.set(setLocals, composer, locals);
            Integer hashValue = hash;
            SetterKey setKeyHash = ContextKeyJob.SET_KEY_HASH;
            Updater.set(setKeyHash, composer, hashValue);
            Updater.syncKeyHash(composer);
            SetterKey setModifier = ContextKeyJob.SET_MODIFIER;
            Updater.set(setModifier, composer, materialized);
            Spacing modifier = Spacing.INSTANCE;
            UiModifier inputPadding = MathUtils.paddingDefault(modifier, 14.0F, 0.0F, 2);
            VerticalAlignment centerVertically = ContextKeyJob.CENTER_VERTICALLY;
            HorizontalArrangement rowStart = Arrangements.START;
            RowPolicy inputRow = RowColumns.rowLayout(rowStart, centerVertically, composer, 48);
            int hash1 = Long.hashCode(composer.compositionKey);
            CompositionRef locals1 = composer.currentLocals();
            UiModifier materialized1 = Delay.materialize(composer, inputPadding);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, inputRow);
            Updater.set(setLocals, composer, locals1);
            ComposeUtils.setHashed(hash1, composer, setKeyHash, composer);
            Updater.set(setModifier, composer, materialized1);
            UiModifier fieldWidth = Fills.fillWidth();
            BoxAlignment topStart = ContextKeyJob.TOP_START;
            BoxMeasure fieldBox = Boxes.boxPolicy(topStart, false);
            int hash2 = Long.hashCode(composer.compositionKey);
            CompositionRef locals2 = composer.currentLocals();
            UiModifier materialized2 = Delay.materialize(composer, fieldWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, fieldBox);
            Updater.set(setLocals, composer, locals2);
            ComposeUtils.setHashed(hash2, composer, setKeyHash, composer);
            Updater.set(setModifier, composer, materialized2);
            StateValue link = linkText;
            String linkValue = (String) link.getValue();
            String linkHint = Continuations.localize("Paste a link, or search the web", new Object[0]);
            // Remembered values are handed back in call order, so the sequence of rememberedValue
            // calls must stay the same from pass to pass. The Empty.SENTINEL check means this
            // change lambda is built only on the first pass.
            Object onLinkChange = composer.rememberedValue();
            Sentinel empty = Empty.SENTINEL;
            if (onLinkChange == empty) {
                onLinkChange = new MappedLambda(link, (byte) 5);
                composer.updateRememberedValue(onLinkChange);
            }
            Mapper linkMapper = (Mapper) onLinkChange;
            boolean scopeChanged = composer.changedInstance(scope);
            Object onSubmit = composer.rememberedValue();
            StateValue errorText = enabled;
            // The submit lambda is rebuilt only when scope changes as an instance; link, errorText
            // and loading are the ones captured when it was built.
            if (scopeChanged || onSubmit == empty) {
                onSubmit = new ClickLambda(link, scope, errorText, loading, (byte) 0);
                composer.updateRememberedValue(onSubmit);
            }
            AgentUiKt.AgentInputField(linkValue, linkMapper, "", null, false, false, 0, 5, false, (LayoutModifier) onSubmit, linkHint, composer, 12583344, 0, 376);
            // Closes the full-width field box; the Go button follows it in the input row.
            composer.end(true);
            Spacers.spacer(composer, Sizes.width(modifier, 8.0F));
            String goLabel = Continuations.localize("Go", new Object[0]);
            boolean scopeChanged1 = composer.changedInstance(scope);
            Object onGo = composer.rememberedValue();
            if (scopeChanged1 || onGo == empty) {
                onGo = new ClickLambda(link, scope, errorText, loading, (byte) 1);
                composer.updateRememberedValue(onGo);
            }
            LayoutModifier goAction = (LayoutModifier) onGo;
            // Go is disabled while a read is loading and when the link is empty or whitespace
            // only.
            boolean canGo = !(Boolean) loading.getValue() && !StringUtils.isBlank((String) link.getValue());
            AgentUiKt.primaryButton(0, 20, goAction, composer, null, null, goLabel, canGo);
            // Closes the input row.
            composer.end(true);
            // Each branch opens a replace group with its own key, and the shared end(false) after
            // the if/else closes whichever one was opened. The empty else group keeps the group
            // structure balanced.
            if ((Boolean) loading.getValue()) {
                composer.startReplaceGroup(-1265549101);
                UiModifier loadingPadding = MathUtils.paddingAll(modifier, 16.0F);
                RowPolicy loadingRow = RowColumns.rowLayout(rowStart, centerVertically, composer, 48);
                int hash3 = Long.hashCode(composer.compositionKey);
                CompositionRef locals3 = composer.currentLocals();
                UiModifier materialized3 = Delay.materialize(composer, loadingPadding);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Updater.set(setMeasurePolicy, composer, loadingRow);
                Updater.set(setLocals, composer, locals3);
                ComposeUtils.setHashed(hash3, composer, setKeyHash, composer);
                Updater.set(setModifier, composer, materialized3);
                AgentUiKt.ThreeDots(0, 1, 0L, composer);
                Spacers.spacer(composer, Sizes.width(modifier, 10.0F));
                String readingLabel = Continuations.localize("Reading…", new Object[0]);
                long mutedColor = AgentUiKt.colors(composer).muted;
                LayoutRunner.text(readingLabel, null, mutedColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                // Closes the loading row; the group is closed by the shared end below.
                composer.end(true);
            } else {
                composer.startReplaceGroup(-577158861);
            }
            composer.end(false);
            // Error text must be a non-null String; an empty string hides the line.
            if (((String) errorText.getValue()).length() > 0) {
                composer.startReplaceGroup(-1265542734);
                LayoutRunner.text((String) errorText.getValue(), MathUtils.paddingAll(modifier, 16.0F), AgentUiKt.colors(composer).error, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((Theme) composer.consume(ThemeKeys.TYPOGRAPHY)).bodyStyle, composer, 48, 0, 131064);
            } else {
                composer.startReplaceGroup(-577023949);
            }
            composer.end(false);
            // Exactly one outcome: the open source, the pending-items card, the empty state, or an
            // empty group while loading or showing an error.
            if (source != null) {
                composer.startReplaceGroup(-1265535400);
                UiModifier contentWeight = Weights.weight(modifier, 1.0F);
                TransitionState contentColumn = Transitions.columnPolicy(top, start, composer, 0);
                int hash3 = Long.hashCode(composer.compositionKey);
                CompositionRef locals3 = composer.currentLocals();
                UiModifier materialized3 = Delay.materialize(composer, contentWeight);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Updater.set(setMeasurePolicy, composer, contentColumn);
                Updater.set(setLocals, composer, locals3);
                ComposeUtils.setHashed(hash3, composer, setKeyHash, composer);
                Updater.set(setModifier, composer, materialized3);
                UiModifier actionsScroll = Surfaces.scrollable(MathUtils.paddingSymmetric(modifier, 14.0F, 8.0F), Surfaces.rememberScroll(composer), false);
                RowPolicy actionsRow = RowColumns.rowLayout(new Border(6.0F, new ErrorLog((byte) 0)), ContextKeyJob.TOP, composer, 6);
                int hash4 = Long.hashCode(composer.compositionKey);
                CompositionRef locals4 = composer.currentLocals();
                UiModifier materialized4 = Delay.materialize(composer, actionsScroll);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Updater.set(setMeasurePolicy, composer, actionsRow);
                Updater.set(setLocals, composer, locals4);
                ComposeUtils.setHashed(hash4, composer, setKeyHash, composer);
                Updater.set(setModifier, composer, materialized4);
                String summariseLabel = Continuations.localize("Summarise", new Object[0]);
                IconSet icons = IconLibrary.registry;
                IconPainter summariseIcon = (IconPainter) IconLibrary.summarize.getValue();
                // Each chip gets its own NoteAction tag (0 to 4) and its own remembered slot. It
                // is rebuilt when source changes by equality, since changed is used here rather
                // than changedInstance.
                boolean sourceChanged = composer.changed(source);
                Object onSummarise = composer.rememberedValue();
                if (sourceChanged || onSummarise == empty) {
                    onSummarise = new NoteAction(source, (byte) 0);
                    composer.updateRememberedValue(onSummarise);
                }
                AgentUiKt.chipButton(0, 18, (LayoutModifier) onSummarise, composer, summariseIcon, null, summariseLabel, false);
                String explainLabel = Continuations.localize("Explain simply", new Object[0]);
                IconPainter explainIcon = (IconPainter) IconLibrary.explain.getValue();
                boolean sourceChanged1 = composer.changed(source);
                Object onExplain = composer.rememberedValue();
                if (sourceChanged1 || onExplain == empty) {
                    onExplain = new NoteAction(source, (byte) 1);
                    composer.updateRememberedValue(onExplain);
                }
                AgentUiKt.chipButton(0, 18, (LayoutModifier) onExplain, composer, explainIcon, null, explainLabel, false);
                String noteLabel = Continuations.localize("Save as note", new Object[0]);
                IconPainter noteIcon = (IconPainter) IconLibrary.note.getValue();
                boolean sourceChanged2 = composer.changed(source);
                Object onSaveNote = composer.rememberedValue();
                if (sourceChanged2 || onSaveNote == empty) {
                    onSaveNote = new NoteAction(source, (byte) 2);
                    composer.updateRememberedValue(onSaveNote);
                }
                AgentUiKt.chipButton(0, 18, (LayoutModifier) onSaveNote, composer, noteIcon, null, noteLabel, false);
                // "Open in browser" appears only when the source url is non-empty; url must be
                // non-null for the length call.
                if (source.url.length() > 0) {
                    composer.startReplaceGroup(1303889271);
                    String browserLabel = Continuations.localize("Open in browser", new Object[0]);
                    IconPainter browserIcon = (IconPainter) IconLibrary.openExternal.getValue();
                    boolean sourceChanged3 = composer.changed(source);
                    Object onOpen = composer.rememberedValue();
                    if (sourceChanged3 || onOpen == empty) {
                        onOpen = new NoteAction(source, (byte) 3);
                        composer.updateRememberedValue(onOpen);
                    }
                    AgentUiKt.chipButton(0, 18, (LayoutModifier) onOpen, composer, browserIcon, null, browserLabel, false);
                } else {
                    composer.startReplaceGroup(1765944385);
                }
                composer.end(false);
                String copyLabel = Continuations.localize("Copy", new Object[0]);
                IconPainter copyIcon = (IconPainter) IconLibrary.copy.getValue();
                boolean sourceChanged4 = composer.changed(source);
                Object onCopy = composer.rememberedValue();
                if (sourceChanged4 || onCopy == empty) {
                    onCopy = new NoteAction(source, (byte) 4);
                    composer.updateRememberedValue(onCopy);
                }
                AgentUiKt.chipButton(0, 18, (LayoutModifier) onCopy, composer, copyIcon, null, copyLabel, false);
                // Closes the action chip row.
                composer.end(true);
                UiModifier questionPadding = MathUtils.paddingDefault(modifier, 14.0F, 0.0F, 2);
                RowPolicy questionRow = RowColumns.rowLayout(rowStart, centerVertically, composer, 48);
                int hash5 = Long.hashCode(composer.compositionKey);
                CompositionRef locals5 = composer.currentLocals();
                UiModifier materialized5 = Delay.materialize(composer, questionPadding);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Updater.set(setMeasurePolicy, composer, questionRow);
                Updater.set(setLocals, composer, locals5);
                ComposeUtils.setHashed(hash5, composer, setKeyHash, composer);
                Updater.set(setModifier, composer, materialized5);
                UiModifier questionWidth = Fills.fillWidth();
                BoxMeasure questionBox = Boxes.boxPolicy(topStart, false);
                int hash6 = Long.hashCode(composer.compositionKey);
                CompositionRef locals6 = composer.currentLocals();
                UiModifier materialized6 = Delay.materialize(composer, questionWidth);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Updater.set(setMeasurePolicy, composer, questionBox);
                Updater.set(setLocals, composer, locals6);
                ComposeUtils.setHashed(hash6, composer, setKeyHash, composer);
                Updater.set(setModifier, composer, materialized6);
                String questionValue = (String) question.getValue();
                String questionHint = Continuations.localize("Ask a question about it", new Object[0]);
                Object onQuestionChange = composer.rememberedValue();
                if (onQuestionChange == empty) {
                    onQuestionChange = new MappedLambda(question, (byte) 6);
                    composer.updateRememberedValue(onQuestionChange);
                }
                Mapper questionMapper = (Mapper) onQuestionChange;
                // Both question lambdas are rebuilt when source changes. The field's submit uses
                // AskLambda tag 1 and the Ask button tag 0.
                boolean sourceChanged5 = composer.changed(source);
                Object onQuestionSubmit = composer.rememberedValue();
                if (sourceChanged5 || onQuestionSubmit == empty) {
                    onQuestionSubmit = new AskLambda(source, question, (byte) 1);
                    composer.updateRememberedValue(onQuestionSubmit);
                }
                AgentUiKt.AgentInputField(questionValue, questionMapper, "", null, false, false, 0, 0, false, (LayoutModifier) onQuestionSubmit, questionHint, composer, 432, 0, 504);
                // Closes the question field box.
                composer.end(true);
                IconPainter sendIcon = IconLibrary.send();
                String askLabel = Continuations.localize("Ask", new Object[0]);
                boolean sourceChanged6 = composer.changed(source);
                Object onAsk = composer.rememberedValue();
                if (sourceChanged6 || onAsk == empty) {
                    onAsk = new AskLambda(source, question, (byte) 0);
                    composer.updateRememberedValue(onAsk);
                }
                AgentUiKt.iconButton(sendIcon, askLabel, (LayoutModifier) onAsk, null, AgentUiKt.colors(composer).accent, false, 0.0F, composer, 0, 104);
                // Closes the question row.
                composer.end(true);
                // The card takes the remaining height of the content column through weight 1, and
                // its content lambda is rebuilt with the source.
                UiModifier cardWeight = Weights.weight(modifier, 1.0F);
                ColorHolder cardPadding = new ColorHolder(18.0F, 18.0F, 18.0F, 18.0F);
                boolean sourceChanged7 = composer.changed(source);
                Object cardContent = composer.rememberedValue();
                if (sourceChanged7 || cardContent == empty) {
                    cardContent = new ScrollLambda(source, (byte) 29);
                    composer.updateRememberedValue(cardContent);
                }
                ContextUtils.card(cardWeight, null, cardPadding, null, null, null, false, null, (Mapper) cardContent, composer, 384, 506);
                // Closes the content column; the following end(false) closes this branch's replace
                // group.
                composer.end(true);
                composer.end(false);
            } else if (!PendingQueue.items.isEmpty()) {
                composer.startReplaceGroup(-1265451139);
                ColorHolder cardPadding = new ColorHolder(14.0F, 14.0F, 14.0F, 14.0F);
                Border cardSpacing = new Border(8.0F, new ErrorLog((byte) 0));
                boolean scopeChanged2 = composer.changedInstance(scope);
                Object cardContent = composer.rememberedValue();
                // Card content is rebuilt only when scope changes as an instance.
                if (scopeChanged2 || cardContent == empty) {
                    ContentLambda content = new ContentLambda(scope, link, errorText, loading, (byte) 5);
                    composer.updateRememberedValue(content);
                    cardContent = content;
                }
                ContextUtils.card(null, null, cardPadding, cardSpacing, null, null, false, null, (Mapper) cardContent, composer, 24960, 491);
                composer.end(false);
            } else if (!(Boolean) loading.getValue() && ((String) errorText.getValue()).length() == 0) {
                composer.startReplaceGroup(-1265420352);
                IconSet icons = IconLibrary.registry;
                AgentUiKt.emptyState((IconPainter) IconLibrary.read.getValue(), Continuations.localize("Read anything", new Object[0]), Continuations.localize("Paste a link to a page or open a PDF, Word or text file. Words without a link search the web.", new Object[0]), null, composer, 0, 24);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-573172013);
                composer.end(false);
            }
            // Closes the outer full-size column.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        Launcher constructor = Launchers.CONSTRUCTOR;
        Sentinel empty = Empty.SENTINEL;
        Object key = this.key;
        Object status = this.status;
        StateValue enabled = this.enabled;
        Object pendingItems = this.pendingItems;
        Object target = this.target;
        switch (kind) {
            case 0: {
                SetterKey setModifier = ContextKeyJob.SET_MODIFIER;
                SetterKey setKeyHash = ContextKeyJob.SET_KEY_HASH;
                SetterKey setLocals = ContextKeyJob.SET_LOCALS;
                SetterKey setMeasurePolicy = ContextKeyJob.SET_MEASURE_POLICY;
                WorkspacePreferences agent = (WorkspacePreferences) target;
                Setting model = agent.agentModel;
                Setting mode = agent.agentMode;
                StateValue copyState = (StateValue) pendingItems;
                StateValue reviewState = (StateValue) status;
                StateValue startingState = (StateValue) key;
                ComposeContext composer = (ComposeContext) composerArg;
                int changed = (Integer) changedArg;
                // Same skip rule as the reader: when shouldExecute refuses, the previous output is
                // kept.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Spacing modifier = Spacing.INSTANCE;
                    UiModifier padded = MathUtils.paddingAll(modifier, 14.0F);
                    TransitionState column = Transitions.columnPolicy(Arrangements.TOP, ContextKeyJob.START, composer, 0);
                    int hash = Long.hashCode(composer.compositionKey);
                    CompositionRef locals = composer.currentLocals();
                    UiModifier materialized = Delay.materialize(composer, padded);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(setMeasurePolicy, composer, column);
                    Updater.set(setLocals, composer, locals);
                    ComposeUtils.setHashed(hash, composer, setKeyHash, composer);
                    Updater.set(setModifier, composer, materialized);
                    // In this panel linkText holds the prompt.
                    StateValue prompt = linkText;
                    String promptValue = (String) prompt.getValue();
                    Object onPromptChange = composer.rememberedValue();
                    if (onPromptChange == empty) {
                        onPromptChange = new ProviderLambda(prompt, (byte) 1);
                        composer.updateRememberedValue(onPromptChange);
                    }
                    AgentUiKt.AgentInputField(promptValue, (Mapper) onPromptChange, Continuations.localize("What should the agent do?", new Object[0]), null, false, false, 3, 0, false, null, Continuations.localize("e.g. Build a to-do web page with local storage and tests", new Object[0]), composer, 1597488, 0, 936);
                    Spacers.spacer(composer, Sizes.height(modifier, 10.0F));
                    UiModifier scrolled = Surfaces.scrollable(modifier, Surfaces.rememberScroll(composer), false);
                    RowPolicy chipRow = RowColumns.rowLayout(new Border(6.0F, new ErrorLog((byte) 0)), ContextKeyJob.TOP, composer, 6);
                    int hash1 = Long.hashCode(composer.compositionKey);
                    CompositionRef locals1 = composer.currentLocals();
                    UiModifier materialized1 = Delay.materialize(composer, scrolled);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(setMeasurePolicy, composer, chipRow);
                    Updater.set(setLocals, composer, locals1);
                    ComposeUtils.setHashed(hash1, composer, setKeyHash, composer);
                    Updater.set(setModifier, composer, materialized1);
                    composer.startReplaceGroup(-1384994395);
                    // The option list is fixed at three entries. Each pass therefore makes the
                    // same number of remembered calls inside this replace group, which the
                    // positional remembered slots rely on.
                    for (JsonPair option : (List<JsonPair>) ArrayUtils.listOf(new JsonPair[]{new JsonPair("auto", "Auto"), new JsonPair("plan", "Plan"), new JsonPair("ask", "Ask first")})) {
                        String optionKey = (String) option.key;
                        String optionLabel = Continuations.localize((String) option.label, new Object[0]);
                        // A chip is selected when the stored mode equals its key, so an unknown
                        // stored mode leaves all three unselected.
                        boolean selected = AgentUiKt.same(mode.get(), optionKey);
                        // The non-short-circuit | runs both checks on every pass, so the number of
                        // composer calls does not depend on the first result. The lambda is
                        // rebuilt when agent changes as an instance or the option key changes.
                        boolean invalid = composer.changedInstance(agent) | composer.changed(optionKey);
                        Object onSelect = composer.rememberedValue();
                        if (invalid || onSelect == empty) {
                            onSelect = new ModeLambda(agent, optionKey, (byte) 0);
                            composer.updateRememberedValue(onSelect);
                        }
                        AgentUiKt.chipButton(0, 20, (LayoutModifier) onSelect, composer, null, null, optionLabel, selected);
                    }
                    composer.end(false);
                    BoxMeasure menuBox = Boxes.boxPolicy(ContextKeyJob.TOP_START, false);
                    int hash2 = Long.hashCode(composer.compositionKey);
                    CompositionRef locals2 = composer.currentLocals();
                    UiModifier materialized2 = Delay.materialize(composer, modifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(setMeasurePolicy, composer, menuBox);
                    Updater.set(setLocals, composer, locals2);
                    ComposeUtils.setHashed(hash2, composer, setKeyHash, composer);
                    Updater.set(setModifier, composer, materialized2);
                    String modelName = model.get();
                    String modelLabel;
                    // An empty stored model counts as "auto", so "" and "auto" both show "Team +
                    // fast executor".
                    if ((modelName.length() == 0 ? "auto" : modelName).equals("auto")) {
                        composer.startReplaceGroup(1273678580);
                        modelLabel = Continuations.localize("Team + fast executor", new Object[0]);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(1273680110);
                        composer.end(false);
                        modelLabel = model.get();
                        // Show only the part after the provider prefix
                        int colon = StringUtils.indexOf(modelLabel, ':', 0, 6);
                        // For example "p:model-1" becomes "model-1"; a name without a colon is
                        // shown whole, and "p:" gives an empty label.
                        if (colon != -1) {
                            colon++;
                            modelLabel = modelLabel.substring(colon, modelLabel.length());
                        }
                    }
                    IconSet icons = IconLibrary.registry;
                    IconPainter modelIcon = (IconPainter) IconLibrary.model.getValue();
                    Object onOpenMenu = composer.rememberedValue();
                    if (onOpenMenu == empty) {
                        onOpenMenu = new LabelLambda(enabled, (byte) 1);
                        composer.updateRememberedValue(onOpenMenu);
                    }
                    // Both the chip lambda and the dismiss lambda act on the enabled state, which
                    // decides menuOpen below.
                    AgentUiKt.chipButton(3072, 18, (LayoutModifier) onOpenMenu, composer, modelIcon, null, modelLabel, false);
                    boolean menuOpen = (Boolean) enabled.getValue();
                    long surfaceColor = AgentUiKt.colors(composer).surface;
                    // The menu height is capped at 420.
                    UiModifier menuHeight = Sizes.heightIn(modifier, 0.0F, 420.0F, 1);
                    Object onDismissMenu = composer.rememberedValue();
                    if (onDismissMenu == empty) {
                        onDismissMenu = new LabelLambda(enabled, (byte) 2);
                        composer.updateRememberedValue(onDismissMenu);
                    }
                    PlatformUtils.dropdown(menuOpen, (LayoutModifier) onDismissMenu, menuHeight, 0L, null, null, null, surfaceColor, 0.0F, ArrayUtils.composableLambda(1098181142, new ColumnLambda(agent, enabled, (byte) 0), composer), composer, 432, 1912);
                    // Closes the menu box, then the chip row.
                    composer.end(true);
                    composer.end(true);
                    String currentMode = mode.get();
                    String modeHint;
                    // Any mode other than "plan" or "ask", including an empty or unknown value,
                    // gets the Auto hint.
                    if (AgentUiKt.same(currentMode, "plan")) {
                        composer.startReplaceGroup(1625568005);
                        modeHint = Continuations.localize("Plan: reads the project and writes a plan, changes nothing.", new Object[0]);
                    } else if (AgentUiKt.same(currentMode, "ask")) {
                        composer.startReplaceGroup(1625570393);
                        modeHint = Continuations.localize("Ask first: asks before every change or command.", new Object[0]);
                    } else {
                        composer.startReplaceGroup(1625572397);
                        modeHint = Continuations.localize("Auto: does everything by itself, with a log and an undo checkpoint.", new Object[0]);
                    }
                    composer.end(false);
                    LayoutConstraints captionStyle = ((Theme) composer.consume(ThemeKeys.TYPOGRAPHY)).captionStyle;
                    long mutedColor = AgentUiKt.colors(composer).muted;
                    LayoutRunner.text(modeHint, MathUtils.paddingSides(modifier, 0.0F, 8.0F, 0.0F, 0.0F, 13), mutedColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, captionStyle, composer, 48, 0, 131064);
                    String copyTitle = Continuations.localize("Work on a copy", new Object[0]);
                    String copyHint = Continuations.localize("Changes stay separate until you merge them", new Object[0]);
                    boolean copyOn = (Boolean) copyState.getValue();
                    Object onCopyToggle = composer.rememberedValue();
                    if (onCopyToggle == empty) {
                        onCopyToggle = new ProviderLambda(copyState, (byte) 2);
                        composer.updateRememberedValue(onCopyToggle);
                    }
                    AgentUiKt.switchRow(copyTitle, copyHint, copyOn, (Mapper) onCopyToggle, false, composer, 3072, 16);
                    String reviewTitle = Continuations.localize("Team review at the end", new Object[0]);
                    String reviewHint = Continuations.localize("Other models check the result before it says done", new Object[0]);
                    boolean reviewOn = (Boolean) reviewState.getValue();
                    Object onReviewToggle = composer.rememberedValue();
                    if (onReviewToggle == empty) {
                        onReviewToggle = new ProviderLambda(reviewState, (byte) 3);
                        composer.updateRememberedValue(onReviewToggle);
                    }
                    AgentUiKt.switchRow(reviewTitle, reviewHint, reviewOn, (Mapper) onReviewToggle, false, composer, 3072, 16);
                    String startLabel;
                    // The button label follows the starting flag.
                    if ((Boolean) startingState.getValue()) {
                        composer.startReplaceGroup(1625589203);
                        startLabel = Continuations.localize("Starting…", new Object[0]);
                    } else {
                        composer.startReplaceGroup(1625589849);
                        startLabel = Continuations.localize("Start the agent", new Object[0]);
                    }
                    composer.end(false);
                    boolean agentChanged = composer.changedInstance(agent);
                    Object onStart = composer.rememberedValue();
                    // The start lambda is rebuilt only when agent changes as an instance. The
                    // prompt, starting, review and copy states are the ones captured when it was
                    // built.
                    if (agentChanged || onStart == empty) {
                        onStart = new CalcKeyAction(prompt, startingState, agent, reviewState, copyState);
                        composer.updateRememberedValue(onStart);
                    }
                    LayoutModifier startAction = (LayoutModifier) onStart;
                    FillModifier fill = Sizes.fillWidth;
                    // Start is disabled for a blank prompt and while the starting flag is set.
                    boolean canStart = !StringUtils.isBlank((String) prompt.getValue()) && !(Boolean) startingState.getValue();
                    AgentUiKt.primaryButton(384, 0, startAction, composer, (IconPainter) IconLibrary.start.getValue(), fill, startLabel, canStart);
                    // Closes the outer padded column.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                return renderReader(composerArg, changedArg);
            }
            // Handles kind 2 and any other value outside 0 and 1.
            default: {
                SetterKey setModifier = ContextKeyJob.SET_MODIFIER;
                SetterKey setKeyHash = ContextKeyJob.SET_KEY_HASH;
                SetterKey setLocals = ContextKeyJob.SET_LOCALS;
                SetterKey setMeasurePolicy = ContextKeyJob.SET_MEASURE_POLICY;
                JSONObject jSONObject = (JSONObject) target;
                String model = (String) pendingItems;
                Map map = (Map) status;
                String providerId = (String) key;
                ComposeContext composer = (ComposeContext) composerArg;
                int changed = (Integer) changedArg;
                VerticalAlignment centerVertically = ContextKeyJob.CENTER_VERTICALLY;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Spacing modifier = Spacing.INSTANCE;
                    UiModifier padded = MathUtils.paddingAll(modifier, 12.0F);
                    VerticalArrangement top = Arrangements.TOP;
                    HorizontalAlignment start = ContextKeyJob.START;
                    TransitionState column = Transitions.columnPolicy(top, start, composer, 0);
                    int hash = Long.hashCode(composer.compositionKey);
                    CompositionRef locals = composer.currentLocals();
                    UiModifier materialized = Delay.materialize(composer, padded);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(setMeasurePolicy, composer, column);
                    Updater.set(setLocals, composer, locals);
                    ComposeUtils.setHashed(hash, composer, setKeyHash, composer);
                    Updater.set(setModifier, composer, materialized);
                    RowPolicy headerRow = RowColumns.rowLayout(Arrangements.START, centerVertically, composer, 48);
                    int hash1 = Long.hashCode(composer.compositionKey);
                    CompositionRef locals1 = composer.currentLocals();
                    UiModifier materialized1 = Delay.materialize(composer, modifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(setMeasurePolicy, composer, headerRow);
                    Updater.set(setLocals, composer, locals1);
                    ComposeUtils.setHashed(hash1, composer, setKeyHash, composer);
                    Updater.set(setModifier, composer, materialized1);
                    WeightModifier titleWeight = new WeightModifier(1.0F, true);
                    TransitionState titleColumn = Transitions.columnPolicy(top, start, composer, 0);
                    int hash2 = Long.hashCode(composer.compositionKey);
                    CompositionRef locals2 = composer.currentLocals();
                    UiModifier materialized2 = Delay.materialize(composer, titleWeight);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(setMeasurePolicy, composer, titleColumn);
                    Updater.set(setLocals, composer, locals2);
                    ComposeUtils.setHashed(hash2, composer, setKeyHash, composer);
                    Updater.set(setModifier, composer, materialized2);
                    String name = JsonUtils.optString(jSONObject, "name", Integer.MAX_VALUE);
                    LayoutConstraints titleStyle = ((Theme) composer.consume(ThemeKeys.TYPOGRAPHY)).titleStyle;
                    LayoutRunner.text(name, null, AgentUiKt.colors(composer).onSurface, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131066);
                    // Joins model and limits with " · ", skipping empty parts. "m" and "10/min"
                    // give "m · 10/min", "m" and "" give "m", and two empties give "". model must
                    // be a non-null String for the length call.
                    String[] parts = new String[2];
                    String limits = JsonUtils.optString(jSONObject, "limits", Integer.MAX_VALUE);
                    parts[0] = model;
                    parts[1] = limits;
                    Iterable collection = ArrayUtils.listOf(parts);
                    ArrayList nonEmpty = new ArrayList<>();
                    for (Object part : collection) {
                        if (((String) part).length() > 0) {
                            nonEmpty.add(part);
                        }
                    }
                    String details = Combiner.joinToString(nonEmpty, " · ", null, null, null, 62);
                    LocalKey typography = ThemeKeys.TYPOGRAPHY;
                    LayoutConstraints captionStyle = ((Theme) composer.consume(typography)).captionStyle;
                    long mutedColor = AgentUiKt.colors(composer).muted;
                    StateValue expanded = linkText;
                    // Collapsed rows show the details on one line; expanded rows allow up to six.
                    LayoutRunner.text(details, null, mutedColor, 0L, null, 0L, null, null, 0L, 2, false, ((Boolean) expanded.getValue()).booleanValue() ? 6 : 1, 0, captionStyle, composer, 0, 384, 110586);
                    composer.end(true);
                    // Badge priority: connected wins over keyless, and anything else gets a "+N"
                    // model count.
                    if (JsonUtils.optBoolean("connected", jSONObject)) {
                        composer.startReplaceGroup(815695842);
                        AgentUiKt.badge(Continuations.labelOf("connected"), AgentUiKt.colors(composer).success, composer, 0, 0);
                        composer.end(false);
                    } else if (JsonUtils.optBoolean("keyless", jSONObject)) {
                        composer.startReplaceGroup(815698121);
                        AgentUiKt.badge(Continuations.labelOf("no key needed"), AgentUiKt.colors(composer).muted, composer, 0, 0);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(815700217);
                        // models_total is used when above zero, else models, and the int cast
                        // truncates. For example, models_total 0 with models 12.0 gives "+12",
                        // models_total 40 gives "+40", and both absent give "+0".
                        int total = (int) JsonUtils.optDouble(jSONObject, "models_total", 0.0);
                        Integer totalModels = total;
                        if (total <= 0) {
                            totalModels = null;
                        }
                        AgentUiKt.badge(ComposeUtils.concat("+", totalModels != null ? totalModels.intValue() : (int) JsonUtils.optDouble(jSONObject, "models", 0.0)), AgentUiKt.colors(composer).accent, composer, 0, 0);
                        composer.end(false);
                    }
                    // Closes the header row.
                    composer.end(true);
                    // Notes, key entry and actions are drawn only while the row is expanded.
                    if ((Boolean) expanded.getValue()) {
                        composer.startReplaceGroup(-1413254690);
                        if (JsonUtils.optBoolean("paid", jSONObject)) {
                            composer.startReplaceGroup(-1413289286);
                            String paidNote = Continuations.localize("Paid provider: off in Team mode unless you turn it on.", new Object[0]);
                            LayoutConstraints noteStyle = ((Theme) composer.consume(typography)).captionStyle;
                            long warningColor = AgentUiKt.colors(composer).warning;
                            LayoutRunner.text(paidNote, MathUtils.paddingSides(modifier, 0.0F, 6.0F, 0.0F, 0.0F, 13), warningColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, noteStyle, composer, 48, 0, 131064);
                        } else {
                            composer.startReplaceGroup(-1413129760);
                        }
                        composer.end(false);
                        if (JsonUtils.optBoolean("trains", jSONObject)) {
                            composer.startReplaceGroup(-1413086546);
                            String trainsNote = Continuations.localize("This provider may use prompts for training.", new Object[0]);
                            LayoutConstraints noteStyle = ((Theme) composer.consume(typography)).captionStyle;
                            LayoutRunner.text(trainsNote, null, AgentUiKt.colors(composer).warning, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, noteStyle, composer, 0, 0, 131066);
                        } else {
                            composer.startReplaceGroup(-1412976992);
                        }
                        composer.end(false);
                        // The key field shows only for providers that are not keyless and whose
                        // "key" string is non-empty.
                        if (!JsonUtils.optBoolean("keyless", jSONObject) && JsonUtils.optString(jSONObject, "key", Integer.MAX_VALUE).length() > 0) {
                            composer.startReplaceGroup(-1412875498);
                            Spacers.spacer(composer, Sizes.height(modifier, 8.0F));
                            StateValue keyInput = enabled;
                            String keyValue = (String) keyInput.getValue();
                            Object onKeyChange = composer.rememberedValue();
                            if (onKeyChange == empty) {
                                onKeyChange = new ProviderLambda(keyInput, (byte) 27);
                                composer.updateRememberedValue(onKeyChange);
                            }
                            Mapper keyMapper = (Mapper) onKeyChange;
                            String keyHint;
                            // The hint depends on key_set: replacing a stored key or pasting a
                            // first one.
                            if (JsonUtils.optBoolean("key_set", jSONObject)) {
                                composer.startReplaceGroup(1062804950);
                                keyHint = Continuations.localize("Replace the key", new Object[0]);
                            } else {
                                composer.startReplaceGroup(1062805780);
                                keyHint = Continuations.localize("Paste the key", new Object[0]);
                            }
                            composer.end(false);
                            AgentUiKt.AgentInputField(keyValue, keyMapper, keyHint, null, false, true, 0, 0, false, null, null, composer, 196656, 0, 2008);
                            UiModifier keyRowPadding = MathUtils.paddingSides(modifier, 0.0F, 8.0F, 0.0F, 0.0F, 13);
                            RowPolicy keyRow = RowColumns.rowLayout(new Border(8.0F, new ErrorLog((byte) 0)), ContextKeyJob.TOP, composer, 6);
                            int hash3 = Long.hashCode(composer.compositionKey);
                            CompositionRef locals3 = composer.currentLocals();
                            UiModifier materialized3 = Delay.materialize(composer, keyRowPadding);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            Updater.set(setMeasurePolicy, composer, keyRow);
                            Updater.set(setLocals, composer, locals3);
                            ComposeUtils.setHashed(hash3, composer, setKeyHash, composer);
                            Updater.set(setModifier, composer, materialized3);
                            String saveLabel = Continuations.localize("Save", new Object[0]);
                            boolean providerChanged = composer.changedInstance(jSONObject);
                            Object onSave = composer.rememberedValue();
                            if (providerChanged || onSave == empty) {
                                // The save lambda captures the provider JSON and the key state,
                                // and is rebuilt only when the JSON instance changes.
                                onSave = new DispatchAction(jSONObject, keyInput, (byte) 13);
                                composer.updateRememberedValue(onSave);
                            }
                            // Save is enabled only for a non-blank typed key.
                            AgentUiKt.primaryButton(0, 20, (LayoutModifier) onSave, composer, null, null, saveLabel, !StringUtils.isBlank((String) keyInput.getValue()));
                            // "Get a key" appears only when the provider's signup string is
                            // non-empty.
                            if (JsonUtils.optString(jSONObject, "signup", Integer.MAX_VALUE).length() > 0) {
                                composer.startReplaceGroup(-846544664);
                                String signupLabel = Continuations.localize("Get a key", new Object[0]);
                                boolean providerChanged1 = composer.changedInstance(jSONObject);
                                Object onSignup = composer.rememberedValue();
                                if (providerChanged1 || onSignup == empty) {
                                    onSignup = new CalcKeyLambda(jSONObject, (byte) 0);
                                    composer.updateRememberedValue(onSignup);
                                }
                                LayoutModifier signupAction = (LayoutModifier) onSignup;
                                IconSet icons = IconLibrary.registry;
                                AgentUiKt.textButton(signupLabel, signupAction, null, false, (IconPainter) IconLibrary.openExternal.getValue(), false, composer, 0, 44);
                            } else {
                                composer.startReplaceGroup(-473000082);
                            }
                            composer.end(false);
                            // Closes the key row; the next end(false) closes the key-entry group.
                            composer.end(true);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-1411943328);
                            composer.end(false);
                        }
                        UiModifier actionsPadding = MathUtils.paddingSides(modifier, 0.0F, 8.0F, 0.0F, 0.0F, 13);
                        RowPolicy actionsRow = RowColumns.rowLayout(new Border(8.0F, new ErrorLog((byte) 0)), centerVertically, composer, 54);
                        int hash3 = Long.hashCode(composer.compositionKey);
                        CompositionRef locals3 = composer.currentLocals();
                        UiModifier materialized3 = Delay.materialize(composer, actionsPadding);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(setMeasurePolicy, composer, actionsRow);
                        Updater.set(setLocals, composer, locals3);
                        ComposeUtils.setHashed(hash3, composer, setKeyHash, composer);
                        Updater.set(setModifier, composer, materialized3);
                        // Test appears only for connected providers.
                        if (JsonUtils.optBoolean("connected", jSONObject)) {
                            composer.startReplaceGroup(-2007764951);
                            String testLabel = Continuations.localize("Test", new Object[0]);
                            // The non-short-circuit | runs both checks every pass. The lambda is
                            // rebuilt when the results map instance or the provider id changes.
                            boolean invalid = composer.changedInstance(map) | composer.changed(providerId);
                            Object onTest = composer.rememberedValue();
                            if (invalid || onTest == empty) {
                                onTest = new DispatchAction(map, providerId, (byte) 14);
                                composer.updateRememberedValue(onTest);
                            }
                            AgentUiKt.textButton(testLabel, (LayoutModifier) onTest, null, false, null, false, composer, 0, 60);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-2110763871);
                            composer.end(false);
                        }
                        // Remove key appears only for a stored key whose key_source is not "env".
                        // A key from the environment offers no remove button here.
                        if (JsonUtils.optBoolean("key_set", jSONObject) && !JsonUtils.optString(jSONObject, "key_source", Integer.MAX_VALUE).equals("env")) {
                            composer.startReplaceGroup(-2007749024);
                            String removeLabel = Continuations.localize("Remove key", new Object[0]);
                            boolean providerChanged = composer.changedInstance(jSONObject);
                            Object onRemove = composer.rememberedValue();
                            if (providerChanged || onRemove == empty) {
                                onRemove = new CalcKeyLambda(jSONObject, (byte) 1);
                                composer.updateRememberedValue(onRemove);
                            }
                            AgentUiKt.textButton(removeLabel, (LayoutModifier) onRemove, null, false, null, true, composer, 196608, 28);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-2110401791);
                            composer.end(false);
                        }
                        // The test result is looked up by provider id and must be a String; a
                        // missing entry draws nothing.
                        String testResult = (String) map.get(providerId);
                        if (testResult == null) {
                            composer.startReplaceGroup(-2110367661);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-2110367660);
                            LayoutConstraints resultStyle = ((Theme) composer.consume(typography)).captionStyle;
                            LayoutRunner.text(testResult, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, resultStyle, composer, 0, 0, 131066);
                            composer.end(false);
                        }
                        // Closes the actions row; the next end(false) closes the expanded group.
                        composer.end(true);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1410823360);
                        composer.end(false);
                    }
                    // Closes the outer padded column.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}

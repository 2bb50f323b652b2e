/*
 * Renders three separate Compose panels from one Function2 object. The constructor used fixes kind
 * and fills six shared fields whose roles differ per kind. invoke, called with a composer and a
 * changed-flags int, switches on kind to draw the agent start form, the reader (through
 * renderReader) or a provider row. Layout nodes are emitted by one fixed sequence: capture key
 * hash and locals, materialize the modifier, start a reusable node, create or reuse it, run the
 * four setters, and close it with end(true). Event handlers are cached with rememberedValue and
 * rebuilt only when a checked input changes, and the drawn branches open replace groups with
 * distinct keys.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

/**
 * Composable content shared by three screens; {@link #kind} picks the agent
 * start panel (0), the reader panel (1) or a provider row (2).
 */
public final class PanelContent implements Function2 {
    /**
     * Selects the panel invoke draws: 0 is the agent start form, 1 the reader, 2 a provider row.
     * It is final and set only by the constructors, so a given instance always draws the same
     * panel.
     */
    public final byte kind;
    /**
     * Kind 0 stores the WorkspacePreferences here. Kind 1 stores the open WebPage, which may be
     * null and then hides the source view. Kind 2 stores the provider JSONObject.
     */
    public final Object target;
    /**
     * Kind 0 uses this as the prompt text and kind 1 as the link or search text. Kind 2 uses it as
     * a Boolean expanded flag that reveals the details section and lets the caption run to six
     * lines.
     */
    public final MutableState linkText;
    /**
     * Kind 0 uses this as the Boolean open flag of the model dropdown. Kind 1 uses it as the error
     * text, drawn whenever it is non-empty. Kind 2 uses it as the typed API key text.
     */
    public final MutableState enabled;
    /**
     * Kind 0 uses this as the Boolean work-on-a-copy switch and kind 1 as the Boolean loading
     * flag. Kind 2 stores the model name String shown in the caption.
     */
    public final Object pendingItems;
    /**
     * Kind 0 uses this as the Boolean team-review switch and kind 1 as the question text. Kind 2
     * stores the Map of test results, looked up by provider id.
     */
    public final Object status;
    /**
     * Kind 0 uses this as the Boolean starting flag. Kind 1 stores the CoroutineScope captured by
     * the link and result handlers. Kind 2 stores the provider id String used for the test lookup
     * and the test handler.
     */
    public final Object key;

    /**
     * Reader panel. The parameters land in fields by position, not by name: tabId becomes the link
     * text, displayText the error text, displayText1 the loading flag and displayText2 the
     * question text, exactly as renderReader reads them.
     */
    public PanelContent(WebPage sourceRef, CoroutineScope scope, MutableState tabId, MutableState displayText, MutableState displayText1, MutableState displayText2) {
        kind = 1;
        target = sourceRef;
        key = scope;
        linkText = tabId;
        enabled = displayText;
        pendingItems = displayText1;
        status = displayText2;
    }

    /**
     * Provider row. The key state is read as the expanded flag, showKey holds the typed key text,
     * and linkModel is the provider id used for test results.
     */
    public PanelContent(JSONObject provider, String model, MutableState key, MutableState showKey, Map links, String linkModel) {
        kind = 2;
        target = provider;
        pendingItems = model;
        linkText = key;
        enabled = showKey;
        status = links;
        this.key = linkModel;
    }

    /**
     * Agent start form. loading is read as the prompt text, linkModelOpen as the menu-open flag,
     * error as the copy switch, authSettings as the review switch and switchAccountPrompt as the
     * starting flag.
     */
    public PanelContent(WorkspacePreferences agent, MutableState loading, MutableState linkModelOpen, MutableState error, MutableState authSettings, MutableState switchAccountPrompt) {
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
     * the empty state. Always returns Unit.INSTANCE.
     */
    private final Object renderReader(Object composerArg, Object changedArg) {
        WebPage source = (WebPage) target;
        CoroutineScope scope = (CoroutineScope) key;
        MutableState loading = (MutableState) pendingItems;
        MutableState question = (MutableState) status;
        ComposeContext composer = (ComposeContext) composerArg;
        int changed = (Integer) changedArg;
        // shouldExecute gets the low bit of changed and whether its two low bits differ from 2.
        // When it returns false, the else branch calls skipToGroupEnd and the nodes from the
        // previous pass stay as they were.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // The outer column fills the screen. Its weighted child later takes whatever height is
            // left after the input row and the message lines.
            UiModifier screen = Modifiers.fillMaxSize(Modifiers.FILL_SIZE);
            Arrangement top = Arrangements.TOP;
            Alignment start = Alignments.START;
            MeasurePolicy column = Columns.policy(top, start, composer, 0);
            // The key hash, the current locals and the materialized modifier are taken before
            // startReusableNode. The four setters must run after the node starts and before any
            // child is emitted, or the children attach to the wrong node.
            int hash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentLocals();
            UiModifier materialized = ModifierMaterializer.materialize(composer, screen);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 constructor = UiNode.CONSTRUCTOR;
            // While inserting, that is on the first composition at this position, a fresh node is
            // built from the constructor. On later passes the existing node is reused and only the
            // setters update it.
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = UiNode.SET_MEASURE_POLICY;
            NodeUpdater.set(setMeasurePolicy, composer, column);
            Function2 setLocals = UiNode.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, locals);
            Integer hashValue = hash;
            Function2 setKeyHash = UiNode.SET_KEY_HASH;
            NodeUpdater.set(setKeyHash, composer, hashValue);
            NodeUpdater.applyKeyHash(composer);
            Function2 setModifier = UiNode.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            // Every child modifier in the reader is built on this empty base, so padding, width
            // and weight calls start from no decoration.
            UiModifier modifier = EmptyModifier.INSTANCE;
            UiModifier inputPadding = MathUtils.paddingSymmetric(modifier, 14.0F, 0.0F, 2);
            Alignment centerVertically = Alignments.CENTER_VERTICALLY;
            Arrangement rowStart = Arrangements.START;
            MeasurePolicy inputRow = Rows.policy(rowStart, centerVertically, composer, 48);
            int hash1 = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals1 = composer.currentLocals();
            UiModifier materialized1 = ModifierMaterializer.materialize(composer, inputPadding);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, inputRow);
            NodeUpdater.set(setLocals, composer, locals1);
            NodeUpdater.setKeyHash(hash1, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, materialized1);
            UiModifier fieldWidth = Modifiers.FILL_WIDTH;
            Alignment topStart = Alignments.TOP_START;
            MeasurePolicy fieldBox = Boxes.policy(topStart, false);
            int hash2 = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals2 = composer.currentLocals();
            UiModifier materialized2 = ModifierMaterializer.materialize(composer, fieldWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, fieldBox);
            NodeUpdater.set(setLocals, composer, locals2);
            NodeUpdater.setKeyHash(hash2, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, materialized2);
            // The same link state object is shown in the field, edited by its setter, and captured
            // by the submit, Go and search-result handlers, so all of them see the text the user
            // typed.
            MutableState link = linkText;
            String linkValue = (String) link.getValue();
            String linkHint = I18n.tr("Paste a link, or search the web", new Object[0]);
            // Remembered values are handed back in call order, so the sequence of rememberedValue
            // calls must stay the same from pass to pass. The empty-marker check means this
            // change lambda is built only on the first pass.
            Object onLinkChange = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (onLinkChange == empty) {
                onLinkChange = new TextSetter(link, (byte) 5);
                composer.updateRememberedValue(onLinkChange);
            }
            Function1 linkMapper = (Function1) onLinkChange;
            // changedInstance must run on every pass, before rememberedValue, because the change
            // check itself takes a slot. Moving it inside the if would shift every remembered
            // value after it.
            boolean scopeChanged = composer.changedInstance(scope);
            Object onSubmit = composer.rememberedValue();
            MutableState errorText = enabled;
            // The submit handler captures scope, so a different scope instance rebuilds it. The
            // link, error and loading states are not checked, so the cached handler keeps the
            // state objects it was first built with.
            if (scopeChanged || onSubmit == empty) {
                onSubmit = new ClickLambda(link, scope, errorText, loading, (byte) 0);
                composer.updateRememberedValue(onSubmit);
            }
            // The tenth argument hands the field ClickLambda variant 0. The Go button gets variant
            // 1, and both are built over the same link, scope, error and loading inputs.
            AgentUiKt.TextField(linkValue, linkMapper, "", null, false, false, 0, 5, false, (Function0) onSubmit, linkHint, composer, 12583344, 0, 376);
            // Closes the full-width field box. The spacer of width 8 and the Go button that follow
            // are its siblings inside the input row.
            composer.end(true);
            Spacers.spacer(composer, Modifiers.width(modifier, 8.0F));
            String goLabel = I18n.tr("Go", new Object[0]);
            boolean scopeChanged1 = composer.changedInstance(scope);
            Object onGo = composer.rememberedValue();
            if (scopeChanged1 || onGo == empty) {
                onGo = new ClickLambda(link, scope, errorText, loading, (byte) 1);
                composer.updateRememberedValue(onGo);
            }
            Function0 goAction = (Function0) onGo;
            // Go is enabled only when nothing is loading and the link holds a non-whitespace
            // character. For example, link "  " with loading false gives false, and link "a" with
            // loading false gives true.
            boolean canGo = !(Boolean) loading.getValue() && !StringsKt.isBlank((String) link.getValue());
            AgentUiKt.PrimaryButton(0, 20, goAction, composer, null, null, goLabel, canGo);
            composer.end(true);
            // The loading row and the error line each open a replace group with different keys for
            // the shown and hidden cases. Toggling them therefore does not disturb the slots of
            // the content below.
            if ((Boolean) loading.getValue()) {
                composer.startReplaceGroup(-1265549101);
                // While loading, a row padded 16 on all sides shows the ThreeDots indicator, a
                // spacer of 10 and a muted Reading label. canGo disables Go during the same time.
                UiModifier loadingPadding = MathUtils.padding(modifier, 16.0F);
                MeasurePolicy loadingRow = Rows.policy(rowStart, centerVertically, composer, 48);
                int hash3 = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap locals3 = composer.currentLocals();
                UiModifier materialized3 = ModifierMaterializer.materialize(composer, loadingPadding);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, loadingRow);
                NodeUpdater.set(setLocals, composer, locals3);
                NodeUpdater.setKeyHash(hash3, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, materialized3);
                AgentUiKt.ThreeDots(0, 1, 0L, composer);
                Spacers.spacer(composer, Modifiers.width(modifier, 10.0F));
                String readingLabel = I18n.tr("Reading…", new Object[0]);
                long mutedColor = AgentUiKt.colors(composer).muted;
                LayoutRunner.Text(readingLabel, null, mutedColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                composer.end(true);
            } else {
                // The hidden case still opens and closes an empty group, so both paths leave the
                // same group structure for what follows.
                composer.startReplaceGroup(-577158861);
            }
            composer.end(false);
            // Any non-empty error string, even a single space, shows the danger-colored line with
            // padding 16 in bodyMedium. An empty string hides it.
            if (((String) errorText.getValue()).length() > 0) {
                composer.startReplaceGroup(-1265542734);
                LayoutRunner.Text((String) errorText.getValue(), MathUtils.padding(modifier, 16.0F), AgentUiKt.colors(composer).danger, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypeScale) composer.consume(TypographyLocal.LOCAL)).bodyMedium, composer, 48, 0, 131064);
            } else {
                composer.startReplaceGroup(-577023949);
            }
            composer.end(false);
            // Exactly one of four groups follows: the source view when a page is open; otherwise
            // the results list when WebResults has items; otherwise the empty state when idle with
            // no error; otherwise nothing. Example: no page, no items and loading true selects the
            // last, empty group, leaving only the Reading row visible.
            if (source != null) {
                composer.startReplaceGroup(-1265535400);
                // Weight 1 with fill makes this column take all the height left in the outer
                // column after the input row, the loading row and the error line.
                UiModifier contentWeight = modifier.then(new LayoutWeightElement(1.0F, true));
                MeasurePolicy contentColumn = Columns.policy(top, start, composer, 0);
                int hash3 = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap locals3 = composer.currentLocals();
                UiModifier materialized3 = ModifierMaterializer.materialize(composer, contentWeight);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, contentColumn);
                NodeUpdater.set(setLocals, composer, locals3);
                NodeUpdater.setKeyHash(hash3, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, materialized3);
                // The action chips sit in a row spaced 6 apart that scrolls horizontally with its
                // own remembered scroll state, padded 14 and 8.
                UiModifier actionsScroll = Scrolling.scrollable(MathUtils.paddingSymmetric(modifier, 14.0F, 8.0F), Scrolling.rememberScroll(composer), false);
                MeasurePolicy actionsRow = Rows.policy(new SpacedArrangement(6.0F, new ArrangementAlign((byte) 0)), Alignments.TOP, composer, 6);
                int hash4 = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap locals4 = composer.currentLocals();
                UiModifier materialized4 = ModifierMaterializer.materialize(composer, actionsScroll);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, actionsRow);
                NodeUpdater.set(setLocals, composer, locals4);
                NodeUpdater.setKeyHash(hash4, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, materialized4);
                String summariseLabel = I18n.tr("Summarise", new Object[0]);
                
                Object summariseIcon = IconLibrary.summarize.getValue();
                // Each chip's handler captures the current source and is rebuilt when
                // composer.changed reports a different source. The five NoteAction handlers differ
                // only in their byte, 0 through 4.
                boolean sourceChanged = composer.changed(source);
                Object onSummarise = composer.rememberedValue();
                if (sourceChanged || onSummarise == empty) {
                    onSummarise = new NoteAction(source, (byte) 0);
                    composer.updateRememberedValue(onSummarise);
                }
                AgentUiKt.Chip(0, 18, (Function0) onSummarise, composer, summariseIcon, null, summariseLabel, false);
                String explainLabel = I18n.tr("Explain simply", new Object[0]);
                Object explainIcon = IconLibrary.explain.getValue();
                boolean sourceChanged1 = composer.changed(source);
                Object onExplain = composer.rememberedValue();
                if (sourceChanged1 || onExplain == empty) {
                    onExplain = new NoteAction(source, (byte) 1);
                    composer.updateRememberedValue(onExplain);
                }
                AgentUiKt.Chip(0, 18, (Function0) onExplain, composer, explainIcon, null, explainLabel, false);
                String noteLabel = I18n.tr("Save as note", new Object[0]);
                Object noteIcon = IconLibrary.note.getValue();
                boolean sourceChanged2 = composer.changed(source);
                Object onSaveNote = composer.rememberedValue();
                if (sourceChanged2 || onSaveNote == empty) {
                    onSaveNote = new NoteAction(source, (byte) 2);
                    composer.updateRememberedValue(onSaveNote);
                }
                AgentUiKt.Chip(0, 18, (Function0) onSaveNote, composer, noteIcon, null, noteLabel, false);
                // Open in browser appears only when the source url is non-empty. The else branch
                // opens an empty group under another key, so the Copy chip after end(false) keeps
                // its slot position either way.
                if (source.url.length() > 0) {
                    composer.startReplaceGroup(1303889271);
                    String browserLabel = I18n.tr("Open in browser", new Object[0]);
                    Object browserIcon = IconLibrary.openExternal.getValue();
                    boolean sourceChanged3 = composer.changed(source);
                    Object onOpen = composer.rememberedValue();
                    if (sourceChanged3 || onOpen == empty) {
                        onOpen = new NoteAction(source, (byte) 3);
                        composer.updateRememberedValue(onOpen);
                    }
                    AgentUiKt.Chip(0, 18, (Function0) onOpen, composer, browserIcon, null, browserLabel, false);
                } else {
                    composer.startReplaceGroup(1765944385);
                }
                composer.end(false);
                String copyLabel = I18n.tr("Copy", new Object[0]);
                Object copyIcon = IconLibrary.copy.getValue();
                boolean sourceChanged4 = composer.changed(source);
                Object onCopy = composer.rememberedValue();
                if (sourceChanged4 || onCopy == empty) {
                    onCopy = new NoteAction(source, (byte) 4);
                    composer.updateRememberedValue(onCopy);
                }
                AgentUiKt.Chip(0, 18, (Function0) onCopy, composer, copyIcon, null, copyLabel, false);
                // Closes the scrolling chip row. The question row becomes the next child of the
                // content column.
                composer.end(true);
                UiModifier questionPadding = MathUtils.paddingSymmetric(modifier, 14.0F, 0.0F, 2);
                MeasurePolicy questionRow = Rows.policy(rowStart, centerVertically, composer, 48);
                int hash5 = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap locals5 = composer.currentLocals();
                UiModifier materialized5 = ModifierMaterializer.materialize(composer, questionPadding);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, questionRow);
                NodeUpdater.set(setLocals, composer, locals5);
                NodeUpdater.setKeyHash(hash5, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, materialized5);
                UiModifier questionWidth = Modifiers.FILL_WIDTH;
                MeasurePolicy questionBox = Boxes.policy(topStart, false);
                int hash6 = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap locals6 = composer.currentLocals();
                UiModifier materialized6 = ModifierMaterializer.materialize(composer, questionWidth);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, questionBox);
                NodeUpdater.set(setLocals, composer, locals6);
                NodeUpdater.setKeyHash(hash6, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, materialized6);
                // The question text lives in its own state. Its setter captures only that state,
                // so it is remembered once with no change check.
                String questionValue = (String) question.getValue();
                String questionHint = I18n.tr("Ask a question about it", new Object[0]);
                Object onQuestionChange = composer.rememberedValue();
                if (onQuestionChange == empty) {
                    onQuestionChange = new TextSetter(question, (byte) 6);
                    composer.updateRememberedValue(onQuestionChange);
                }
                Function1 questionMapper = (Function1) onQuestionChange;
                // The field's handler (AskLambda variant 1) and the Ask icon button (variant 0)
                // both capture the source and the question state. Each is rebuilt when the source
                // changes.
                boolean sourceChanged5 = composer.changed(source);
                Object onQuestionSubmit = composer.rememberedValue();
                if (sourceChanged5 || onQuestionSubmit == empty) {
                    onQuestionSubmit = new AskLambda(source, question, (byte) 1);
                    composer.updateRememberedValue(onQuestionSubmit);
                }
                AgentUiKt.TextField(questionValue, questionMapper, "", null, false, false, 0, 0, false, (Function0) onQuestionSubmit, questionHint, composer, 432, 0, 504);
                composer.end(true);
                Object sendIcon = IconLibrary.send();
                String askLabel = I18n.tr("Ask", new Object[0]);
                boolean sourceChanged6 = composer.changed(source);
                Object onAsk = composer.rememberedValue();
                if (sourceChanged6 || onAsk == empty) {
                    onAsk = new AskLambda(source, question, (byte) 0);
                    composer.updateRememberedValue(onAsk);
                }
                AgentUiKt.IconButton(sendIcon, askLabel, (Function0) onAsk, null, AgentUiKt.colors(composer).accent, false, 0.0F, composer, 0, 104);
                composer.end(true);
                // The page body is a lazy column given the remaining height by weight 1 and padded
                // 18 on every side. Its items come from ScrollLambda over the source, rebuilt when
                // the source changes.
                UiModifier cardWeight = modifier.then(new LayoutWeightElement(1.0F, true));
                Insets cardPadding = new Insets(18.0F, 18.0F, 18.0F, 18.0F);
                boolean sourceChanged7 = composer.changed(source);
                Object cardContent = composer.rememberedValue();
                if (sourceChanged7 || cardContent == empty) {
                    cardContent = new ScrollLambda(source, (byte) 29);
                    composer.updateRememberedValue(cardContent);
                }
                LazyLists.column(cardWeight, null, cardPadding, null, null, null, false, null, (Function1) cardContent, composer, 384, 506);
                composer.end(true);
                // The end(true) above closes the content column node, and this end(false) closes
                // the source replace group opened before it.
                composer.end(false);
            } else if (!WebResults.items.isEmpty()) {
                composer.startReplaceGroup(-1265451139);
                Insets cardPadding = new Insets(14.0F, 14.0F, 14.0F, 14.0F);
                SpacedArrangement cardSpacing = new SpacedArrangement(8.0F, new ArrangementAlign((byte) 0));
                boolean scopeChanged2 = composer.changedInstance(scope);
                Object cardContent = composer.rememberedValue();
                if (scopeChanged2 || cardContent == empty) {
                    // The list content captures the scope plus the link, error and loading states,
                    // the same inputs the Go handlers hold. It is rebuilt only when the scope
                    // instance changes.
                    SearchResultsList content = new SearchResultsList(scope, link, errorText, loading, (byte) 5);
                    composer.updateRememberedValue(content);
                    cardContent = content;
                }
                // No modifier is passed, so the list has no weight. Items are spaced 8 apart
                // inside padding of 14.
                LazyLists.column(null, null, cardPadding, cardSpacing, null, null, false, null, (Function1) cardContent, composer, 24960, 491);
                composer.end(false);
            } else if (!(Boolean) loading.getValue() && ((String) errorText.getValue()).length() == 0) {
                composer.startReplaceGroup(-1265420352);
                
                AgentUiKt.EmptyState(IconLibrary.read.getValue(), I18n.tr("Read anything", new Object[0]), I18n.tr("Paste a link to a page or open a PDF, Word or text file. Words without a link search the web.", new Object[0]), null, composer, 0, 24);
                composer.end(false);
            } else {
                // An empty group under its own key keeps this fallback structurally in line with
                // the other three cases.
                composer.startReplaceGroup(-573172013);
                composer.end(false);
            }
            // Closes the full-screen column opened at the top of the method.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Copies the fields into locals once, then switches on kind. Because kind is final and the
        // constructors set only 0, 1 or 2, the default branch runs only for a provider row.
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Function0 constructor = UiNode.CONSTRUCTOR;
        Object empty = Composer.Companion.getEmpty();
        Object key = this.key;
        Object status = this.status;
        MutableState enabled = this.enabled;
        Object pendingItems = this.pendingItems;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Function2 setModifier = UiNode.SET_MODIFIER;
                Function2 setKeyHash = UiNode.SET_KEY_HASH;
                Function2 setLocals = UiNode.SET_LOCALS;
                Function2 setMeasurePolicy = UiNode.SET_MEASURE_POLICY;
                // Kind 0 reads agentModel and agentMode from the preferences on every pass. The
                // prompt, menu, copy, review and starting values come from the MutableStates
                // passed to the constructor.
                WorkspacePreferences agent = (WorkspacePreferences) target;
                StringPref model = agent.agentModel;
                StringPref mode = agent.agentMode;
                MutableState copyState = (MutableState) pendingItems;
                MutableState reviewState = (MutableState) status;
                MutableState startingState = (MutableState) key;
                ComposeContext composer = (ComposeContext) composerArg;
                int changed = (Integer) changedArg;
                // Same skip rule as the reader: when shouldExecute returns false, the whole form
                // is left as drawn and skipToGroupEnd runs.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    UiModifier modifier = EmptyModifier.INSTANCE;
                    UiModifier padded = MathUtils.padding(modifier, 14.0F);
                    MeasurePolicy column = Columns.policy(Arrangements.TOP, Alignments.START, composer, 0);
                    int hash = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap locals = composer.currentLocals();
                    UiModifier materialized = ModifierMaterializer.materialize(composer, padded);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, column);
                    NodeUpdater.set(setLocals, composer, locals);
                    NodeUpdater.setKeyHash(hash, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, materialized);
                    MutableState prompt = linkText;
                    String promptValue = (String) prompt.getValue();
                    // The prompt setter captures only the prompt state, so it is remembered once
                    // with no change check.
                    Object onPromptChange = composer.rememberedValue();
                    if (onPromptChange == empty) {
                        onPromptChange = new TextSetter(prompt, (byte) 1);
                        composer.updateRememberedValue(onPromptChange);
                    }
                    // The prompt field gets both a label and an example placeholder. It passes
                    // null where the reader's fields pass their submit handlers.
                    AgentUiKt.TextField(promptValue, (Function1) onPromptChange, I18n.tr("What should the agent do?", new Object[0]), null, false, false, 3, 0, false, null, I18n.tr("e.g. Build a to-do web page with local storage and tests", new Object[0]), composer, 1597488, 0, 936);
                    Spacers.spacer(composer, Modifiers.height(modifier, 10.0F));
                    // The three mode chips and the model chip share one row spaced 6 apart that
                    // scrolls horizontally. The model menu box is its last child.
                    UiModifier scrolled = Scrolling.scrollable(modifier, Scrolling.rememberScroll(composer), false);
                    MeasurePolicy chipRow = Rows.policy(new SpacedArrangement(6.0F, new ArrangementAlign((byte) 0)), Alignments.TOP, composer, 6);
                    int hash1 = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap locals1 = composer.currentLocals();
                    UiModifier materialized1 = ModifierMaterializer.materialize(composer, scrolled);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, chipRow);
                    NodeUpdater.set(setLocals, composer, locals1);
                    NodeUpdater.setKeyHash(hash1, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, materialized1);
                    // The loop runs inside one replace group. The option list is fixed at three
                    // entries, so the number of slots used per pass stays constant.
                    composer.startReplaceGroup(-1384994395);
                    // Each option pairs a stored mode key with an English label that is translated
                    // for display. A chip is drawn selected when its key equals the saved mode.
                    // Example: mode "plan" selects only the second chip, and a saved value
                    // matching no key selects none.
                    for (Pair option : (List<Pair>) CollectionsKt.listOf(new Pair[]{new Pair("auto", "Auto"), new Pair("plan", "Plan"), new Pair("ask", "Ask first")})) {
                        String optionKey = (String) option.getFirst();
                        String optionLabel = I18n.tr((String) option.getSecond(), new Object[0]);
                        boolean selected = Intrinsics.areEqual(mode.get(), optionKey);
                        // The non-short-circuit | makes both change checks run every pass. With
                        // ||, a true first check would skip changed(optionKey) and shift the slots
                        // of everything after it.
                        boolean invalid = composer.changedInstance(agent) | composer.changed(optionKey);
                        Object onSelect = composer.rememberedValue();
                        if (invalid || onSelect == empty) {
                            // ModeLambda captures the preferences and this option's key, so each
                            // chip's handler is bound to its own key.
                            onSelect = new ModeLambda(agent, optionKey, (byte) 0);
                            composer.updateRememberedValue(onSelect);
                        }
                        AgentUiKt.Chip(0, 20, (Function0) onSelect, composer, null, null, optionLabel, selected);
                    }
                    composer.end(false);
                    // The model chip and its dropdown share one box, the last child of the chip
                    // row.
                    MeasurePolicy menuBox = Boxes.policy(Alignments.TOP_START, false);
                    int hash2 = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap locals2 = composer.currentLocals();
                    UiModifier materialized2 = ModifierMaterializer.materialize(composer, modifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, menuBox);
                    NodeUpdater.set(setLocals, composer, locals2);
                    NodeUpdater.setKeyHash(hash2, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, materialized2);
                    String modelName = model.get();
                    String modelLabel;
                    // An empty model name counts as auto, so both "" and "auto" show the team
                    // label. Any other value is shown from its raw string.
                    if ((modelName.length() == 0 ? "auto" : modelName).equals("auto")) {
                        composer.startReplaceGroup(1273678580);
                        modelLabel = I18n.tr("Team + fast executor", new Object[0]);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(1273680110);
                        // This group is closed at once because the label work that follows is
                        // plain string handling with no composable calls.
                        composer.end(false);
                        modelLabel = model.get();
                        // Show only the part after the provider prefix
                        int colon = modelLabel.indexOf(':');
                        // indexOf finds the first colon. "local:small" gives colon 5, incremented
                        // to 6, and the label "small". "a:b:c" keeps "b:c". A name without a colon
                        // is shown whole.
                        if (colon != -1) {
                            colon++;
                            modelLabel = modelLabel.substring(colon, modelLabel.length());
                        }
                    }
                    
                    Object modelIcon = IconLibrary.model.getValue();
                    // The chip's handler and the dismiss handler are two StateSetter variants, 9
                    // and 7, over the same menu-open state. Each is remembered once since it
                    // captures only that state.
                    Object onOpenMenu = composer.rememberedValue();
                    if (onOpenMenu == empty) {
                        onOpenMenu = new StateSetter(enabled, (byte) 9);
                        composer.updateRememberedValue(onOpenMenu);
                    }
                    AgentUiKt.Chip(3072, 18, (Function0) onOpenMenu, composer, modelIcon, null, modelLabel, false);
                    // Reading the open flag during composition subscribes this form to it, so a
                    // change made by either setter redraws the dropdown.
                    boolean menuOpen = (Boolean) enabled.getValue();
                    long surfaceColor = AgentUiKt.colors(composer).surface;
                    // Caps the menu height at 420 with a minimum of 0.
                    UiModifier menuHeight = Modifiers.heightIn(modifier, 0.0F, 420.0F, 1);
                    Object onDismissMenu = composer.rememberedValue();
                    if (onDismissMenu == empty) {
                        onDismissMenu = new StateSetter(enabled, (byte) 7);
                        composer.updateRememberedValue(onDismissMenu);
                    }
                    // The menu body is a restartable composable lambda remembered under a fixed
                    // key. Its ColumnLambda receives the preferences and the menu-open state.
                    Menus.dropdown(menuOpen, (Function0) onDismissMenu, menuHeight, 0L, null, null, null, surfaceColor, 0.0F, RestartableComposableLambda.remember(1098181142, true, new ColumnLambda(agent, enabled, (byte) 0), composer), composer, 432, 1912);
                    composer.end(true);
                    composer.end(true);
                    // The caption explains the saved mode. Any value other than "plan" or "ask",
                    // including "auto" and an empty string, falls to the Auto text.
                    String currentMode = mode.get();
                    String modeHint;
                    if (Intrinsics.areEqual(currentMode, "plan")) {
                        composer.startReplaceGroup(1625568005);
                        modeHint = I18n.tr("Plan: reads the project and writes a plan, changes nothing.", new Object[0]);
                    } else if (Intrinsics.areEqual(currentMode, "ask")) {
                        composer.startReplaceGroup(1625570393);
                        modeHint = I18n.tr("Ask first: asks before every change or command.", new Object[0]);
                    } else {
                        composer.startReplaceGroup(1625572397);
                        modeHint = I18n.tr("Auto: does everything by itself, with a log and an undo checkpoint.", new Object[0]);
                    }
                    composer.end(false);
                    TextFormat captionStyle = ((TypeScale) composer.consume(TypographyLocal.LOCAL)).bodySmall;
                    long mutedColor = AgentUiKt.colors(composer).muted;
                    LayoutRunner.Text(modeHint, MathUtils.padding(modifier, 0.0F, 8.0F, 0.0F, 0.0F, 13), mutedColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, captionStyle, composer, 48, 0, 131064);
                    String copyTitle = I18n.tr("Work on a copy", new Object[0]);
                    String copyHint = I18n.tr("Changes stay separate until you merge them", new Object[0]);
                    // Both switches bind a Boolean state through a TextSetter remembered once. The
                    // same setter class serves the text prompt and these Boolean states, told
                    // apart by its byte.
                    boolean copyOn = (Boolean) copyState.getValue();
                    Object onCopyToggle = composer.rememberedValue();
                    if (onCopyToggle == empty) {
                        onCopyToggle = new TextSetter(copyState, (byte) 2);
                        composer.updateRememberedValue(onCopyToggle);
                    }
                    AgentUiKt.SwitchRow(copyTitle, copyHint, copyOn, (Function1) onCopyToggle, false, composer, 3072, 16);
                    String reviewTitle = I18n.tr("Team review at the end", new Object[0]);
                    String reviewHint = I18n.tr("Other models check the result before it says done", new Object[0]);
                    boolean reviewOn = (Boolean) reviewState.getValue();
                    Object onReviewToggle = composer.rememberedValue();
                    if (onReviewToggle == empty) {
                        onReviewToggle = new TextSetter(reviewState, (byte) 3);
                        composer.updateRememberedValue(onReviewToggle);
                    }
                    AgentUiKt.SwitchRow(reviewTitle, reviewHint, reviewOn, (Function1) onReviewToggle, false, composer, 3072, 16);
                    String startLabel;
                    // The button label follows the starting flag, and the same flag also disables
                    // the button below.
                    if ((Boolean) startingState.getValue()) {
                        composer.startReplaceGroup(1625589203);
                        startLabel = I18n.tr("Starting…", new Object[0]);
                    } else {
                        composer.startReplaceGroup(1625589849);
                        startLabel = I18n.tr("Start the agent", new Object[0]);
                    }
                    composer.end(false);
                    // The start handler captures the prompt, starting, review and copy states plus
                    // the preferences. Only a new preferences instance rebuilds it, so the cached
                    // handler keeps the state objects it was first built with.
                    boolean agentChanged = composer.changedInstance(agent);
                    Object onStart = composer.rememberedValue();
                    if (agentChanged || onStart == empty) {
                        onStart = new CalcKeyAction(prompt, startingState, agent, reviewState, copyState);
                        composer.updateRememberedValue(onStart);
                    }
                    Function0 startAction = (Function0) onStart;
                    UiModifier fill = Modifiers.FILL_WIDTH;
                    // Start needs a prompt with a non-whitespace character and no start already in
                    // progress. Prompt "fix tests" with starting false enables it; the same prompt
                    // with starting true disables it.
                    boolean canStart = !StringsKt.isBlank((String) prompt.getValue()) && !(Boolean) startingState.getValue();
                    AgentUiKt.PrimaryButton(384, 0, startAction, composer, IconLibrary.start.getValue(), fill, startLabel, canStart);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                return renderReader(composerArg, changedArg);
            }
            default: {
                Function2 setModifier = UiNode.SET_MODIFIER;
                Function2 setKeyHash = UiNode.SET_KEY_HASH;
                Function2 setLocals = UiNode.SET_LOCALS;
                Function2 setMeasurePolicy = UiNode.SET_MEASURE_POLICY;
                // Kind 2 reads the provider JSON through JsonUtils on each pass, so every
                // recomposition redraws from what the object holds then. The model, map and
                // providerId stay as the constructor set them.
                JSONObject jSONObject = (JSONObject) target;
                String model = (String) pendingItems;
                Map map = (Map) status;
                String providerId = (String) key;
                ComposeContext composer = (ComposeContext) composerArg;
                int changed = (Integer) changedArg;
                Alignment centerVertically = Alignments.CENTER_VERTICALLY;
                // Same skip rule as the other panels; when shouldExecute returns false, the row
                // keeps its previous output.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    UiModifier modifier = EmptyModifier.INSTANCE;
                    UiModifier padded = MathUtils.padding(modifier, 12.0F);
                    Arrangement top = Arrangements.TOP;
                    Alignment start = Alignments.START;
                    MeasurePolicy column = Columns.policy(top, start, composer, 0);
                    int hash = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap locals = composer.currentLocals();
                    UiModifier materialized = ModifierMaterializer.materialize(composer, padded);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, column);
                    NodeUpdater.set(setLocals, composer, locals);
                    NodeUpdater.setKeyHash(hash, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, materialized);
                    // The header row holds a weighted title column and one status badge,
                    // vertically centered.
                    MeasurePolicy headerRow = Rows.policy(Arrangements.START, centerVertically, composer, 48);
                    int hash1 = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap locals1 = composer.currentLocals();
                    UiModifier materialized1 = ModifierMaterializer.materialize(composer, modifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, headerRow);
                    NodeUpdater.set(setLocals, composer, locals1);
                    NodeUpdater.setKeyHash(hash1, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, materialized1);
                    // Weight 1 lets the title column take all the width the badge does not use.
                    LayoutWeightElement titleWeight = new LayoutWeightElement(1.0F, true);
                    MeasurePolicy titleColumn = Columns.policy(top, start, composer, 0);
                    int hash2 = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap locals2 = composer.currentLocals();
                    UiModifier materialized2 = ModifierMaterializer.materialize(composer, titleWeight);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, titleColumn);
                    NodeUpdater.set(setLocals, composer, locals2);
                    NodeUpdater.setKeyHash(hash2, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, materialized2);
                    // The provider's name entry is the title, drawn in titleSmall with the theme
                    // text color.
                    String name = JsonUtils.text(jSONObject, "name", Integer.MAX_VALUE);
                    TextFormat titleStyle = ((TypeScale) composer.consume(TypographyLocal.LOCAL)).titleSmall;
                    LayoutRunner.Text(name, null, AgentUiKt.colors(composer).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131066);
                    // The caption joins the model name and the limits entry with " · ", dropping
                    // empty parts first. Example: model "m1" and limits "100/day" give "m1 ·
                    // 100/day"; an empty model gives "100/day"; both empty give an empty caption.
                    String[] parts = new String[2];
                    String limits = JsonUtils.text(jSONObject, "limits", Integer.MAX_VALUE);
                    parts[0] = model;
                    parts[1] = limits;
                    Iterable collection = CollectionsKt.listOf(parts);
                    ArrayList nonEmpty = new ArrayList<>();
                    for (Object part : collection) {
                        if (((String) part).length() > 0) {
                            nonEmpty.add(part);
                        }
                    }
                    // A limit of -1 means no truncation, so the "..." marker is never appended.
                    String details = CollectionsKt.joinToString(nonEmpty, " · ", "", "", -1, "...", null);
                    ProvidableCompositionLocal typography = TypographyLocal.LOCAL;
                    TextFormat captionStyle = ((TypeScale) composer.consume(typography)).bodySmall;
                    long mutedColor = AgentUiKt.colors(composer).muted;
                    MutableState expanded = linkText;
                    // The caption shows one line while collapsed and up to six lines when the
                    // expanded flag is true.
                    LayoutRunner.Text(details, null, mutedColor, 0L, null, 0L, null, null, 0L, 2, false, ((Boolean) expanded.getValue()).booleanValue() ? 6 : 1, 0, captionStyle, composer, 0, 384, 110586);
                    composer.end(true);
                    // Only one badge is shown, in priority order: connected (ok color), then no
                    // key needed (muted), then a model count (accent).
                    if (JsonUtils.flag("connected", jSONObject)) {
                        composer.startReplaceGroup(815695842);
                        AgentUiKt.Badge(I18n.tr("connected"), AgentUiKt.colors(composer).ok, composer, 0, 0);
                        composer.end(false);
                    } else if (JsonUtils.flag("keyless", jSONObject)) {
                        composer.startReplaceGroup(815698121);
                        AgentUiKt.Badge(I18n.tr("no key needed"), AgentUiKt.colors(composer).muted, composer, 0, 0);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(815700217);
                        // The count prefers models_total when it is positive and otherwise falls
                        // back to models; both are truncated from double to int. Example:
                        // models_total 0 and models 12.0 give "+12"; models_total 30 gives "+30"
                        // whatever models holds.
                        int total = (int) JsonUtils.number(jSONObject, "models_total", 0.0);
                        Integer totalModels = total;
                        if (total <= 0) {
                            totalModels = null;
                        }
                        AgentUiKt.Badge("+" + (totalModels != null ? totalModels.intValue() : (int) JsonUtils.number(jSONObject, "models", 0.0)), AgentUiKt.colors(composer).accent, composer, 0, 0);
                        composer.end(false);
                    }
                    composer.end(true);
                    // The details section appears only while expanded. A collapsed row keeps just
                    // the header.
                    if ((Boolean) expanded.getValue()) {
                        composer.startReplaceGroup(-1413254690);
                        // The paid and training notes are independent, so a provider with both
                        // flags shows both warnings, paid first, in the warn color.
                        if (JsonUtils.flag("paid", jSONObject)) {
                            composer.startReplaceGroup(-1413289286);
                            String paidNote = I18n.tr("Paid provider: off in Team mode unless you turn it on.", new Object[0]);
                            TextFormat noteStyle = ((TypeScale) composer.consume(typography)).bodySmall;
                            long warningColor = AgentUiKt.colors(composer).warn;
                            LayoutRunner.Text(paidNote, MathUtils.padding(modifier, 0.0F, 6.0F, 0.0F, 0.0F, 13), warningColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, noteStyle, composer, 48, 0, 131064);
                        } else {
                            composer.startReplaceGroup(-1413129760);
                        }
                        composer.end(false);
                        if (JsonUtils.flag("trains", jSONObject)) {
                            composer.startReplaceGroup(-1413086546);
                            String trainsNote = I18n.tr("This provider may use prompts for training.", new Object[0]);
                            TextFormat noteStyle = ((TypeScale) composer.consume(typography)).bodySmall;
                            LayoutRunner.Text(trainsNote, null, AgentUiKt.colors(composer).warn, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, noteStyle, composer, 0, 0, 131066);
                        } else {
                            composer.startReplaceGroup(-1412976992);
                        }
                        composer.end(false);
                        // The key editor shows only for a provider that is not keyless and whose
                        // key entry is non-empty. Otherwise an empty group under its own key takes
                        // its place.
                        if (!JsonUtils.flag("keyless", jSONObject) && JsonUtils.text(jSONObject, "key", Integer.MAX_VALUE).length() > 0) {
                            composer.startReplaceGroup(-1412875498);
                            Spacers.spacer(composer, Modifiers.height(modifier, 8.0F));
                            // The typed key state is edited by a TextSetter remembered once. The
                            // hint reads Replace when key_set is true and Paste otherwise.
                            MutableState keyInput = enabled;
                            String keyValue = (String) keyInput.getValue();
                            Object onKeyChange = composer.rememberedValue();
                            if (onKeyChange == empty) {
                                onKeyChange = new TextSetter(keyInput, (byte) 27);
                                composer.updateRememberedValue(onKeyChange);
                            }
                            Function1 keyMapper = (Function1) onKeyChange;
                            String keyHint;
                            if (JsonUtils.flag("key_set", jSONObject)) {
                                composer.startReplaceGroup(1062804950);
                                keyHint = I18n.tr("Replace the key", new Object[0]);
                            } else {
                                composer.startReplaceGroup(1062805780);
                                keyHint = I18n.tr("Paste the key", new Object[0]);
                            }
                            composer.end(false);
                            AgentUiKt.TextField(keyValue, keyMapper, keyHint, null, false, true, 0, 0, false, null, null, composer, 196656, 0, 2008);
                            UiModifier keyRowPadding = MathUtils.padding(modifier, 0.0F, 8.0F, 0.0F, 0.0F, 13);
                            MeasurePolicy keyRow = Rows.policy(new SpacedArrangement(8.0F, new ArrangementAlign((byte) 0)), Alignments.TOP, composer, 6);
                            int hash3 = Long.hashCode(composer.compositeKeyHash);
                            CompositionLocalMap locals3 = composer.currentLocals();
                            UiModifier materialized3 = ModifierMaterializer.materialize(composer, keyRowPadding);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            NodeUpdater.set(setMeasurePolicy, composer, keyRow);
                            NodeUpdater.set(setLocals, composer, locals3);
                            NodeUpdater.setKeyHash(hash3, composer, setKeyHash, composer);
                            NodeUpdater.set(setModifier, composer, materialized3);
                            String saveLabel = I18n.tr("Save", new Object[0]);
                            boolean providerChanged = composer.changedInstance(jSONObject);
                            Object onSave = composer.rememberedValue();
                            if (providerChanged || onSave == empty) {
                                // Save captures the provider JSON and the key state and is rebuilt
                                // when the provider instance changes. It is enabled only when the
                                // typed key is not blank.
                                onSave = new DispatchAction(jSONObject, keyInput, (byte) 13);
                                composer.updateRememberedValue(onSave);
                            }
                            AgentUiKt.PrimaryButton(0, 20, (Function0) onSave, composer, null, null, saveLabel, !StringsKt.isBlank((String) keyInput.getValue()));
                            // Get a key appears only when the provider's signup entry is
                            // non-empty. Its handler is CalcKeyLambda variant 0 over the provider.
                            if (JsonUtils.text(jSONObject, "signup", Integer.MAX_VALUE).length() > 0) {
                                composer.startReplaceGroup(-846544664);
                                String signupLabel = I18n.tr("Get a key", new Object[0]);
                                boolean providerChanged1 = composer.changedInstance(jSONObject);
                                Object onSignup = composer.rememberedValue();
                                if (providerChanged1 || onSignup == empty) {
                                    onSignup = new CalcKeyLambda(jSONObject, (byte) 0);
                                    composer.updateRememberedValue(onSignup);
                                }
                                Function0 signupAction = (Function0) onSignup;
                                
                                AgentUiKt.SecondaryButton(signupLabel, signupAction, null, false, IconLibrary.openExternal.getValue(), false, composer, 0, 44);
                            } else {
                                composer.startReplaceGroup(-473000082);
                            }
                            // These three ends close, in order, the signup group, the key button
                            // row node and the key editor group.
                            composer.end(false);
                            composer.end(true);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-1411943328);
                            composer.end(false);
                        }
                        // The action row is drawn whenever the row is expanded, even if none of
                        // its conditional children appear.
                        UiModifier actionsPadding = MathUtils.padding(modifier, 0.0F, 8.0F, 0.0F, 0.0F, 13);
                        MeasurePolicy actionsRow = Rows.policy(new SpacedArrangement(8.0F, new ArrangementAlign((byte) 0)), centerVertically, composer, 54);
                        int hash3 = Long.hashCode(composer.compositeKeyHash);
                        CompositionLocalMap locals3 = composer.currentLocals();
                        UiModifier materialized3 = ModifierMaterializer.materialize(composer, actionsPadding);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, actionsRow);
                        NodeUpdater.set(setLocals, composer, locals3);
                        NodeUpdater.setKeyHash(hash3, composer, setKeyHash, composer);
                        NodeUpdater.set(setModifier, composer, materialized3);
                        // Test needs a connected provider. Its handler captures the shared results
                        // map and this provider's id and is rebuilt when either changes, with |
                        // again keeping both checks on every pass.
                        if (JsonUtils.flag("connected", jSONObject)) {
                            composer.startReplaceGroup(-2007764951);
                            String testLabel = I18n.tr("Test", new Object[0]);
                            boolean invalid = composer.changedInstance(map) | composer.changed(providerId);
                            Object onTest = composer.rememberedValue();
                            if (invalid || onTest == empty) {
                                onTest = new DispatchAction(map, providerId, (byte) 14);
                                composer.updateRememberedValue(onTest);
                            }
                            AgentUiKt.SecondaryButton(testLabel, (Function0) onTest, null, false, null, false, composer, 0, 60);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-2110763871);
                            composer.end(false);
                        }
                        // Remove key is offered when a key is set and its key_source is not "env".
                        // A key reported from "env" gets no remove button.
                        if (JsonUtils.flag("key_set", jSONObject) && !JsonUtils.text(jSONObject, "key_source", Integer.MAX_VALUE).equals("env")) {
                            composer.startReplaceGroup(-2007749024);
                            String removeLabel = I18n.tr("Remove key", new Object[0]);
                            boolean providerChanged = composer.changedInstance(jSONObject);
                            Object onRemove = composer.rememberedValue();
                            if (providerChanged || onRemove == empty) {
                                onRemove = new CalcKeyLambda(jSONObject, (byte) 1);
                                composer.updateRememberedValue(onRemove);
                            }
                            AgentUiKt.SecondaryButton(removeLabel, (Function0) onRemove, null, false, null, true, composer, 196608, 28);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-2110401791);
                            composer.end(false);
                        }
                        // The test result is looked up by provider id. A missing entry draws
                        // nothing, and any stored string, even an empty one, is drawn in muted
                        // bodySmall text.
                        String testResult = (String) map.get(providerId);
                        if (testResult == null) {
                            composer.startReplaceGroup(-2110367661);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-2110367660);
                            TextFormat resultStyle = ((TypeScale) composer.consume(typography)).bodySmall;
                            LayoutRunner.Text(testResult, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, resultStyle, composer, 0, 0, 131066);
                            composer.end(false);
                        }
                        // Closes the action row node and then the expanded-section group.
                        composer.end(true);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1410823360);
                        composer.end(false);
                    }
                    // Closes the outer column, padded 12, that holds the whole provider row.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}

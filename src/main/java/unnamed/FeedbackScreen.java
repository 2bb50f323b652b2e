/*
 * Holds the arguments for one of several composable screens and, when invoked with a composer and
 * a change mask, emits that screen's layout tree. Each constructor writes its arguments into the
 * same five shared fields and fixes the variant byte. invoke casts those fields back to the types
 * its variant needs, so what a field holds depends entirely on which constructor ran. Variant 0 is
 * a feedback form, 1 a calculator with keypad and history, 2 a single submit field, 3 a task row,
 * 4 a task entry form, 5 a host box for two supplied content callbacks, and any other value a lazy
 * item list. Every branch repeats one pattern: test the change mask, emit nodes with startNode,
 * setters and end(true), and cache handlers in remembered slots that are rebuilt only when their
 * captured inputs change.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Composable content for several screens; {@code any} selects which one is rendered.
 */
public final class FeedbackScreen implements Function2 {
    /**
     * Variant tag that invoke switches on. The five typed constructors set 0, 1, 3, 4 and 5. The
     * six-argument constructor copies whatever byte it is given, so it alone can reach case 2 or,
     * for any value outside 0 to 5, the default branch.
     */
    public final byte any;
    /**
     * By variant, this holds the category state (0), the preview state (1), the focus target (2),
     * the store (3), the priority state (4), the content dispatcher (5), or the list controller
     * (default).
     */
    public final Object category;
    /**
     * By variant, this holds the reply-email state (0), the keypad rows (1), the submit callback
     * (2), the today string (3), the store (4), the content slot (5), or the list callbacks
     * (default).
     */
    public final Object email;
    /**
     * By variant, this holds the message state (0), the result state (1), the placeholder string
     * (2), the task (3), the due-date state (4), the layout modifier (5), or the item ArrayList
     * (default).
     */
    public final Object message;
    /**
     * By variant, this holds the sending flag state (0), the calculator scope (1), the done
     * callback (2), the change callback (3), the Android context (4), the slot action (5), or the
     * list options (default).
     */
    public final Object sent;
    /**
     * The only field typed as MutableState. It is the sent flag (0), expression (1), field text
     * (2), menu-open flag (3), title (4), the state given to the modifier handler (5), or the
     * state passed to the item lambda (default).
     */
    public final MutableState type;

    /**
     * Feedback form, variant 0. The first parameter lands in type rather than in a field of
     * matching name, and case 0 reads it back from there as the sent flag.
     */
    public FeedbackScreen(MutableState sentState, MutableState messageState, MutableState categoryState,
            MutableState emailState, MutableState sendingState) {
        this.any = 0;
        this.type = sentState;
        this.message = messageState;
        this.category = categoryState;
        this.email = emailState;
        this.sent = sendingState;
    }

    /**
     * Task entry form, variant 4. The store goes to email and the Context to sent, because the
     * field names do not track their contents.
     */
    public FeedbackScreen(AppDataStore store, MutableState titleState, MutableState dueDateState,
            MutableState priorityState, Context context) {
        this.any = 4;
        this.email = store;
        this.type = titleState;
        this.message = dueDateState;
        this.category = priorityState;
        this.sent = context;
    }

    /**
     * Single task row, variant 3. today is compared as a plain String against the task's due date
     * when the row is drawn.
     */
    public FeedbackScreen(TaskItem task, AppDataStore store, String today, MutableState menuOpen, Function0 onChanged) {
        this.any = 3;
        this.message = task;
        this.category = store;
        this.email = today;
        this.type = menuOpen;
        this.sent = onChanged;
    }

    /**
     * General constructor. variant is stored unchecked: 2 selects the submit-field branch, whose
     * casts expect a String, a FocusRequesterTarget, a Function1 and a Function0 in that order.
     * Anything else outside 0 to 5 selects the list branch, which casts first to ArrayList.
     * Passing 0, 1, 3, 4 or 5 here sends the arguments into a branch whose casts expect other
     * types.
     */
    public FeedbackScreen(Object first, Object second, Object third, Object fourth, MutableState state,
            byte variant) {
        this.any = variant;
        this.message = first;
        this.category = second;
        this.email = third;
        this.sent = fourth;
        this.type = state;
    }

    /**
     * Calculator, variant 1. rows must be a List whose elements are Lists of key strings, because
     * the keypad loop casts at both levels.
     */
    public FeedbackScreen(List rows, CoroutineScope scope, MutableState expressionState, MutableState resultState,
            MutableState previewState) {
        this.any = 1;
        this.email = rows;
        this.sent = scope;
        this.type = expressionState;
        this.message = resultState;
        this.category = previewState;
    }

    /**
     * Content host, variant 5. Composition is handed to renderContent rather than done inline in
     * the switch.
     */
    public FeedbackScreen(UiModifier modifier, MutableState state, RestartableComposableLambda content, Function3 slot,
            Function0 action) {
        this.any = 5;
        this.message = modifier;
        this.type = state;
        this.category = content;
        this.email = slot;
        this.sent = action;
    }

    /**
     * The "feedback" route: the feedback form (variant 0) in the settings frame with a back button.
     * The form's states (category "idea", message, email, sending and sent flags) are remembered here.
     */
    public static void Screen(Function0 onBack, ComposeContext composer, int changed) {
        ComposeContext c = composer.startRestartGroup(-1282707412);
        MutableState[] states = new MutableState[5];
        Object[] initial = {"idea", "", "", Boolean.FALSE, Boolean.FALSE};
        for (int i = 0; i < 5; i++) {
            Object state = c.rememberedValue();
            if (state == Composer.Companion.getEmpty()) {
                state = SnapshotStateKt.mutableStateOf(initial[i], SnapshotStateKt.structuralEqualityPolicy());
                c.updateRememberedValue(state);
            }
            states[i] = (MutableState) state;
        }
        Scaffolds.SettingsScaffold(I18n.tr("Feedback"), onBack, null, null, RestartableComposableLambda.remember(-1858088707, true,
                new FeedbackScreen(states[3], states[1], states[0], states[2], states[4]), c), c, 0, 12);
        ScopeUpdate scope = c.endRestartGroup();
        if (scope != null) {
            scope.block = (cc, ignored) -> {
                Screen(onBack, (ComposeContext) cc, changed | 1);
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * Composable entry point. composer must be a ComposeContext and changed a boxed Integer change
     * mask, since every branch casts both before doing anything else. Every branch returns the
     * shared unit value.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Reads the variant tag and all four Object fields into locals once, before the switch.
        // Each case then casts the same locals to its own types.
        byte variant = this.any;
        // The node constructor, unit value and EMPTY marker are shared by every branch. EMPTY is
        // the sentinel that rememberedValue is compared against to decide whether a cached handler
        // has to be built.
        Function0 nodeConstructor = UiNode.CONSTRUCTOR;
        Unit unit = Unit.INSTANCE;
        Object empty = Composer.Companion.getEmpty();
        Object sentArg = this.sent;
        Object emailArg = this.email;
        Object categoryArg = this.category;
        Object messageArg = this.message;
        switch (variant) {
            case 0:
                {
                    MutableState messageState = (MutableState) messageArg;
                    MutableState categoryState = (MutableState) categoryArg;
                    MutableState emailState = (MutableState) emailArg;
                    MutableState sendingState = (MutableState) sentArg;
                    ComposeContext composeContext = (ComposeContext) composer;
                    int intValue = (Integer) changed;
                    // The low two bits of the mask feed shouldCompose: bit 0 as an int, and
                    // whether the pair differs from 2. For example, a mask of 2 passes 0 and
                    // false, while 3 passes 1 and true. When the call returns false the branch
                    // ends with skip and emits nothing.
                    if (composeContext.shouldCompose(intValue & 1, (intValue & 3) != 2)) {
                        // The outer column's modifier is built inside out: a full-size base, then
                        // a remembered scroll state with the flag true, then window insets, then
                        // 16 of padding.
                        UiModifier modifier = MathUtils.padding(SnapshotLock.imePadding(
                                Scrolling.scrollable(Modifiers.FILL_SIZE, Scrolling.rememberScroll(composeContext), true)),
                                16.0F);
                        MeasurePolicy columnPolicy = Columns.policy(Arrangements.TOP, Alignments.START,
                                composeContext, 0);
                        // The key hash and the current locals are captured before startNode, so
                        // the values set on the node describe the position the node is being
                        // emitted at.
                        int keyHash = Long.hashCode(composeContext.compositeKeyHash);
                        CompositionLocalMap locals = composeContext.currentLocals();
                        // The modifier is materialized against this composer before the node
                        // starts, and the result is what gets stored on the node.
                        UiModifier materialized = ModifierMaterializer.materialize(composeContext, modifier);
                        UiNode.Companion.getClass();
                        // Opens the column node. While inserting, a fresh node is created from the
                        // shared constructor; otherwise the existing node at this position is
                        // reused. Either path must be followed by the setters and a matching
                        // end(true).
                        composeContext.startNode();
                        if (composeContext.inserting) {
                            composeContext.createNode(nodeConstructor);
                        } else {
                            composeContext.useNode();
                        }
                        // Each Function2 is assigned to a local here so the nested row further
                        // down can reuse the same four setters without reading them again.
                        Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
                        NodeUpdater.set(setPolicy, composeContext, columnPolicy);
                        Function2 setLocals = UiNode.SET_LOCALS;
                        NodeUpdater.set(setLocals, composeContext, locals);
                        Integer keyHashValue = keyHash;
                        Function2 setKeyHash = UiNode.SET_KEY_HASH;
                        NodeUpdater.set(setKeyHash, composeContext, keyHashValue);
                        // applyKeyHash follows the key-hash setter as a separate step. Later nodes
                        // fold these two steps into one NodeUpdater.setKeyHash call.
                        NodeUpdater.applyKeyHash(composeContext);
                        Function2 setModifier = UiNode.SET_MODIFIER;
                        NodeUpdater.set(setModifier, composeContext, materialized);
                        // This group wraps both outcomes of the sent test. The sent branch closes
                        // it with its second end(false), and the form branch closes it with the
                        // end just before the column node is closed.
                        composeContext.startGroup(1858088707);
                        MutableState sentState = this.type;
                        // The sent flag decides between the thank-you view and the full form. The
                        // MutableState is read during composition, so its current value picks the
                        // branch on each pass.
                        boolean booleanValue = (Boolean) sentState.getValue();
                        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                        if (booleanValue) {
                            composeContext.startGroup(1858041462);
                            String thanks = I18n.tr("Thank you! Your message was sent.", new Object[0]);
                            TextFormat bodyStyle = ((TypeScale) composeContext.consume(TypographyLocal.LOCAL)).bodyMedium;
                            LayoutRunner.Text(thanks, null, AgentUiKt.colors(composeContext).text, 0L, null, 0L, null, null, 0L, 0,
                                    false, 0, 0, bodyStyle, composeContext, 0, 0, 131066);
                            Spacers.spacer(composeContext, Modifiers.height(emptyModifier, 10.0F));
                            String sendAnother = I18n.tr("Send another", new Object[0]);
                            // The reset handler is built only when the slot still holds EMPTY. It
                            // captures the sent and message holders, and because no change check
                            // guards it, later passes keep the first instance.
                            Object onReset = composeContext.rememberedValue();
                            if (onReset == empty) {
                                onReset = new PairLambda(sentState, messageState, (byte) 4);
                                composeContext.updateRememberedValue(onReset);
                            }
                            AgentUiKt.SecondaryButton(sendAnother, (Function0) onReset, null, false, null, false, composeContext, 48,
                                    60);
                            // The first end closes the thank-you group. The second closes the
                            // group that wraps both outcomes.
                            composeContext.end(false);
                            composeContext.end(false);
                        } else {
                            // Opens and immediately closes a group, so the form branch also
                            // records a group at this position before its content starts.
                            composeContext.startGroup(1858319191);
                            composeContext.end(false);
                            // The category chips sit in a row that scrolls (the flag is false
                            // here, true for the outer column) and is spaced 6 apart.
                            UiModifier rowModifier = Scrolling.scrollable(emptyModifier,
                                    Scrolling.rememberScroll(composeContext), false);
                            MeasurePolicy rowPolicy = Rows.policy(new SpacedArrangement(6.0F,
                                    new ArrangementAlign((byte) 0)), Alignments.TOP, composeContext, 6);
                            int rowKeyHash = Long.hashCode(composeContext.compositeKeyHash);
                            CompositionLocalMap rowLocals = composeContext.currentLocals();
                            UiModifier rowMaterialized = ModifierMaterializer.materialize(composeContext,
                                    rowModifier);
                            composeContext.startNode();
                            if (composeContext.inserting) {
                                composeContext.createNode(nodeConstructor);
                            } else {
                                composeContext.useNode();
                            }
                            NodeUpdater.set(setPolicy, composeContext, rowPolicy);
                            NodeUpdater.set(setLocals, composeContext, rowLocals);
                            // Same key-hash step as for the column, done through one helper that
                            // both sets and applies the value.
                            NodeUpdater.setKeyHash(rowKeyHash, composeContext, setKeyHash, composeContext);
                            NodeUpdater.set(setModifier, composeContext, rowMaterialized);
                            composeContext.startGroup(1194073821);
                            // A fixed literal of key and label pairs. The key is what gets stored
                            // in the category state and compared against it; only the label is
                            // translated. Because the list never changes, every pass makes four
                            // remember calls in the same order.
                            for (Pair jsonPair : (List<Pair>) CollectionsKt.listOf(new Pair[]{
                                    new Pair("idea", "Idea"), new Pair("bug", "Bug"),
                                    new Pair("answer", "Bad answers"), new Pair("other", "Other")})) {
                                String key = (String) jsonPair.getFirst();
                                String label = I18n.tr((String) jsonPair.getSecond(), new Object[0]);
                                // A chip is selected when the category state equals its key. If
                                // the state matches none of the four keys, every chip is
                                // unselected.
                                boolean selected = Intrinsics.areEqual((String) categoryState.getValue(), key);
                                // The select handler is rebuilt when this iteration's key changed
                                // or the slot is EMPTY. It captures the key and the category
                                // holder, so a click writes that key into the state.
                                boolean keyChanged = composeContext.changed(key);
                                Object onSelect = composeContext.rememberedValue();
                                if (keyChanged || onSelect == empty) {
                                    onSelect = new ChoiceLambda(key, categoryState, (byte) 5);
                                    composeContext.updateRememberedValue(onSelect);
                                }
                                AgentUiKt.Chip(0, 20, (Function0) onSelect, composeContext, null, null, label, selected);
                            }
                            composeContext.end(false);
                            // end(false) closes the chip-loop group, and end(true) then closes the
                            // row node.
                            composeContext.end(true);
                            Spacers.spacer(composeContext, Modifiers.height(emptyModifier, 10.0F));
                            String messageText = (String) messageState.getValue();
                            // The message handler captures only the message holder and is built
                            // once. Typing updates the state, and the new text is read back into
                            // the field on the next pass.
                            Object onMessageChange = composeContext.rememberedValue();
                            if (onMessageChange == empty) {
                                onMessageChange = new TextSetter(messageState, (byte) 2);
                                composeContext.updateRememberedValue(onMessageChange);
                            }
                            AgentUiKt.TextField(messageText, (Function1) onMessageChange,
                                    I18n.tr("Your message", new Object[0]), null, false, false, 5, 0, false,
                                    null, null, composeContext, 1597488, 0, 1960);
                            Spacers.spacer(composeContext, Modifiers.height(emptyModifier, 8.0F));
                            String emailText = (String) emailState.getValue();
                            // The email handler follows the same single-build pattern as the
                            // message handler, bound to the email holder.
                            Object onEmailChange = composeContext.rememberedValue();
                            if (onEmailChange == empty) {
                                onEmailChange = new TextSetter(emailState, (byte) 3);
                                composeContext.updateRememberedValue(onEmailChange);
                            }
                            AgentUiKt.TextField(emailText, (Function1) onEmailChange,
                                    I18n.tr("Email for a reply (optional)", new Object[0]), null, false,
                                    false, 0, 6, false, null, null, composeContext, 12582960, 0, 1912);
                            // A fixed privacy note, drawn in the small text style with the muted
                            // colour below the email field.
                            String privacyNote = I18n.tr(
                                    "Sent with the app version and Android version only. No chats are included.",
                                    new Object[0]);
                            TextFormat smallStyle = ((TypeScale) composeContext.consume(TypographyLocal.LOCAL)).bodySmall;
                            long mutedColor = AgentUiKt.colors(composeContext).muted;
                            LayoutRunner.Text(privacyNote, MathUtils.padding(emptyModifier, 0.0F, 6.0F, 0.0F, 0.0F, 13),
                                    mutedColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, smallStyle,
                                    composeContext, 48, 0, 131064);
                            Spacers.spacer(composeContext, Modifiers.height(emptyModifier, 12.0F));
                            String sendLabel;
                            // The send label follows the sending flag. Each branch opens its own
                            // group and a shared end(false) closes whichever one was opened.
                            if ((Boolean) sendingState.getValue()) {
                                composeContext.startGroup(-1325499304);
                                sendLabel = I18n.tr("Sending\u2026", new Object[0]);
                            } else {
                                composeContext.startGroup(-1325498700);
                                sendLabel = I18n.tr("Send", new Object[0]);
                            }
                            composeContext.end(false);
                            // The send action captures all five form holders, sending flag,
                            // category, message, email and sent, and is built once. It therefore
                            // always works on these same holders.
                            Object onSend = composeContext.rememberedValue();
                            if (onSend == empty) {
                                CalcKeyAction sendAction = new CalcKeyAction(sendingState, categoryState, messageState,
                                        emailState, sentState, (byte) 2);
                                composeContext.updateRememberedValue(sendAction);
                                onSend = sendAction;
                            }
                            Function0 sendClick = (Function0) onSend;
                            // A message needs at least three non-blank characters and no send in progress.
                            boolean canSend = StringsKt.trim((CharSequence) (String) messageState.getValue()).toString().length() >= 3
                                    && !(Boolean) sendingState.getValue();
                            IconSet iconSet = IconLibrary.iconSet;
                            // The send button is enabled only when canSend is true. For a message
                            // of "  ok  ", trimming leaves "ok", length 2, so the button stays
                            // disabled. "crash" has length 5 and enables it, unless the sending
                            // flag is true.
                            AgentUiKt.PrimaryButton(48, 4, sendClick, composeContext, IconLibrary.sendIcon(), null, sendLabel, canSend);
                            AgentUiKt.SectionHeader(I18n.tr("Elsewhere", new Object[0]), null, composeContext, 0, 2);
                            String issuesText = I18n.tr("Public discussion and bug reports: GitHub issues.",
                                    new Object[0]);
                            // Each link text is clipped to a rounded 8 shape before being made
                            // clickable, so the pressed area has rounded corners. The handler
                            // captures nothing and is built once.
                            UiModifier issuesClip = Clipping.clip(emptyModifier, Shapes.rounded(8.0F));
                            Object onIssues = composeContext.rememberedValue();
                            if (onIssues == empty) {
                                onIssues = new StaticLambda((byte) 9);
                                composeContext.updateRememberedValue(onIssues);
                            }
                            LayoutRunner.Text(issuesText, MathUtils.paddingSymmetric(Clicks.clickable(issuesClip, false,
                                    null, null, (Function0) onIssues, 15), 0.0F, 8.0F, 1),
                                    AgentUiKt.colors(composeContext).accent, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    composeContext, 0, 0, 262136);
                            String betaText = I18n.tr("Join the beta to try features early.", new Object[0]);
                            // Same clipped and clickable pattern as the issues link, with its own
                            // single-build handler.
                            UiModifier betaClip = Clipping.clip(emptyModifier, Shapes.rounded(8.0F));
                            Object onBeta = composeContext.rememberedValue();
                            if (onBeta == empty) {
                                onBeta = new StaticLambda((byte) 10);
                                composeContext.updateRememberedValue(onBeta);
                            }
                            LayoutRunner.Text(betaText, MathUtils.paddingSymmetric(Clicks.clickable(betaClip, false, null,
                                    null, (Function0) onBeta, 15), 0.0F, 8.0F, 1), AgentUiKt.colors(composeContext).accent, 0L,
                                    null, 0L, null, null, 0L, 0, false, 0, 0, null, composeContext, 0, 0, 262136);
                            // Closes the group that wraps both outcomes for the form branch; the
                            // sent branch closed it earlier.
                            composeContext.end(false);
                        }
                        // Closes the outer column node opened at the start of this case.
                        composeContext.end(true);
                    } else {
                        composeContext.skip();
                    }
                    return unit;
                }
            case 1:
                {
                    // Shape and setters are hoisted once, because this case opens a node for the
                    // outer column, the display card, every keypad row and every key.
                    OutlineShape shape = AgentUiKt.RECTANGLE;
                    Function2 setModifier = UiNode.SET_MODIFIER;
                    Function2 setKeyHash = UiNode.SET_KEY_HASH;
                    Function2 setLocals = UiNode.SET_LOCALS;
                    Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
                    // A list of rows, each row a list of key strings. The iteration order decides
                    // the on-screen order of both rows and keys.
                    Iterable rows = (List) emailArg;
                    CoroutineScope scope = (CoroutineScope) sentArg;
                    MutableState resultState = (MutableState) messageArg;
                    MutableState previewState = (MutableState) categoryArg;
                    ComposeContext composeContext = (ComposeContext) composer;
                    int intValue = (Integer) changed;
                    if (composeContext.shouldCompose(intValue & 1, (intValue & 3) != 2)) {
                        UiModifier modifier = MathUtils.padding(Modifiers.FILL_SIZE, 14.0F);
                        Arrangement top = Arrangements.TOP;
                        MeasurePolicy columnPolicy = Columns.policy(top, Alignments.START, composeContext, 0);
                        int keyHash = Long.hashCode(composeContext.compositeKeyHash);
                        CompositionLocalMap locals = composeContext.currentLocals();
                        UiModifier materialized = ModifierMaterializer.materialize(composeContext, modifier);
                        UiNode.Companion.getClass();
                        composeContext.startNode();
                        if (composeContext.inserting) {
                            composeContext.createNode(nodeConstructor);
                        } else {
                            composeContext.useNode();
                        }
                        NodeUpdater.set(setPolicy, composeContext, columnPolicy);
                        NodeUpdater.set(setLocals, composeContext, locals);
                        NodeUpdater.setKeyHash(keyHash, composeContext, setKeyHash, composeContext);
                        NodeUpdater.set(setModifier, composeContext, materialized);
                        // Display card modifier, built inside out: full width, clipped to a
                        // rounded 16 shape, surface background, a 1-wide outline border in the
                        // same rounded shape, then 16 of inner padding.
                        UiModifier displayModifier = MathUtils.padding(SnapshotLock.border(
                                SnapshotLock.background(Clipping.clip(Modifiers.FILL_WIDTH, Shapes.rounded(16.0F)),
                                        AgentUiKt.colors(composeContext).surface, shape),
                                1.0F, AgentUiKt.colors(composeContext).border, Shapes.rounded(16.0F)), 16.0F);
                        // The display column centres its children horizontally, unlike the outer
                        // column, which aligns them to the start.
                        MeasurePolicy displayPolicy = Columns.policy(top, Alignments.CENTER_HORIZONTALLY,
                                composeContext, 48);
                        int displayKeyHash = Long.hashCode(composeContext.compositeKeyHash);
                        CompositionLocalMap displayLocals = composeContext.currentLocals();
                        UiModifier displayMaterialized = ModifierMaterializer.materialize(composeContext,
                                displayModifier);
                        composeContext.startNode();
                        if (composeContext.inserting) {
                            composeContext.createNode(nodeConstructor);
                        } else {
                            composeContext.useNode();
                        }
                        NodeUpdater.set(setPolicy, composeContext, displayPolicy);
                        NodeUpdater.set(setLocals, composeContext, displayLocals);
                        NodeUpdater.setKeyHash(displayKeyHash, composeContext, setKeyHash, composeContext);
                        NodeUpdater.set(setModifier, composeContext, displayMaterialized);
                        MutableState expressionState = this.type;
                        String expression = (String) expressionState.getValue();
                        // The expression edit handler captures only the expression holder and is
                        // built once.
                        Object onChange = composeContext.rememberedValue();
                        if (onChange == empty) {
                            onChange = new TextSetter(expressionState, (byte) 7);
                            composeContext.updateRememberedValue(onChange);
                        }
                        Function1 onExpressionChange = (Function1) onChange;
                        // The submit handler is rebuilt when the scope instance changes or the
                        // slot is EMPTY. It captures the scope together with the expression,
                        // result and preview holders.
                        boolean scopeChanged = composeContext.changedInstance(scope);
                        Object onSubmit = composeContext.rememberedValue();
                        if (scopeChanged || onSubmit == empty) {
                            onSubmit = new SubmitLambda(scope, expressionState, resultState, previewState);
                            composeContext.updateRememberedValue(onSubmit);
                        }
                        // The empty first string and the sample expression fill the same two
                        // positions that case 4 uses for an empty label and a hint. The trailing
                        // flag is true here and false in the other text fields.
                        AgentUiKt.TextField(expression, onExpressionChange, "", null, false, false, 0, 0, true,
                                (Function0) onSubmit, "2^10 / (3 + 5)", composeContext, 100663728, 6, 248);
                        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                        Spacers.spacer(composeContext, Modifiers.height(emptyModifier, 8.0F));
                        // The result area is a box whose content is a composable lambda over the
                        // preview and result holders. The lambda is wrapped under a fixed key on
                        // every pass.
                        Containers.box(null, RestartableComposableLambda.remember(-719178935, true,
                                new ComposableStateLambda(previewState, resultState, (byte) 1), composeContext),
                                composeContext, 48, 1);
                        // Closes the display card column, so the spacer and keypad that follow are
                        // children of the outer column.
                        composeContext.end(true);
                        Spacers.spacer(composeContext, Modifiers.height(emptyModifier, 12.0F));
                        // Wraps the whole keypad loop. If the number of rows changes between
                        // passes, the content inside this group changes with it.
                        composeContext.startGroup(2033147637);
                        Iterator iterator = rows.iterator();
                        while (iterator.hasNext()) {
                            Iterable row = (List) iterator.next();
                            // Each keypad row spans the full width, with 3 of vertical padding and
                            // 6 of spacing between keys.
                            UiModifier rowModifier = MathUtils.paddingSymmetric(Modifiers.FILL_WIDTH, 0.0F, 3.0F, 1);
                            MeasurePolicy rowPolicy = Rows.policy(new SpacedArrangement(6.0F,
                                    new ArrangementAlign((byte) 0)), Alignments.TOP, composeContext, 6);
                            int rowKeyHash = Long.hashCode(composeContext.compositeKeyHash);
                            CompositionLocalMap rowLocals = composeContext.currentLocals();
                            UiModifier rowMaterialized = ModifierMaterializer.materialize(composeContext,
                                    rowModifier);
                            UiNode.Companion.getClass();
                            composeContext.startNode();
                            if (composeContext.inserting) {
                                composeContext.createNode(nodeConstructor);
                            } else {
                                composeContext.useNode();
                            }
                            NodeUpdater.set(setPolicy, composeContext, rowPolicy);
                            NodeUpdater.set(setLocals, composeContext, rowLocals);
                            NodeUpdater.setKeyHash(rowKeyHash, composeContext, setKeyHash, composeContext);
                            NodeUpdater.set(setModifier, composeContext, rowMaterialized);
                            composeContext.startGroup(1346973321);
                            // Each key string becomes one clickable box. The key's text is both
                            // the label shown and the value captured by its click handler.
                            for (String key : (Iterable<String>) row) {
                                // Keys are sorted into three colour roles. "=" uses the accent
                                // colour, any key in the operator list (÷ × − + ^ C ⌫) uses the
                                // surface variant, and everything else uses plain surface. For
                                // example, "7" gets surface and "×" gets surface variant.
                                boolean isEquals = Intrinsics.areEqual(key, "=");
                                boolean isOperator = CollectionsKt.listOf(new String[]{"\u00f7", "\u00d7", "\u2212", "+",
                                        "^", "C", "\u232b"}).contains(key);
                                // Every key has weight 1 with the fill flag set, so the keys in a
                                // row share its width equally. Each key is 48 tall and clipped to
                                // a rounded 12 shape.
                                UiModifier keyShape = Clipping.clip(Modifiers.height(new LayoutWeightElement(1.0F, true),
                                        48.0F), Shapes.rounded(12.0F));
                                long keyColor;
                                // The equals branch opens and closes its own group. The other two
                                // colour choices share the end(false) below.
                                if (isEquals) {
                                    composeContext.startGroup(-35226209);
                                    keyColor = AgentUiKt.colors(composeContext).accent;
                                    composeContext.end(false);
                                } else {
                                    if (isOperator) {
                                        composeContext.startGroup(-35225503);
                                        keyColor = AgentUiKt.colors(composeContext).surface2;
                                    } else {
                                        composeContext.startGroup(-35224992);
                                        keyColor = AgentUiKt.colors(composeContext).surface;
                                    }
                                    composeContext.end(false);
                                }
                                UiModifier keyBackground = SnapshotLock.background(keyShape, keyColor, shape);
                                // The non-short-circuit | makes both change checks run on every
                                // pass, whichever one is true. The handler is rebuilt when the key
                                // string or the scope instance changes.
                                boolean keyChanged = composeContext.changed(key) | composeContext.changedInstance(scope);
                                Object onClick = composeContext.rememberedValue();
                                if (keyChanged || onClick == empty) {
                                    // The click handler captures the key, the expression, result
                                    // and preview holders, and the scope, so a press can update
                                    // all three states.
                                    onClick = new CalcKeyAction(key, expressionState, resultState, previewState, scope);
                                    composeContext.updateRememberedValue(onClick);
                                }
                                UiModifier keyModifier = Clicks.clickable(keyBackground, false, null, null,
                                        (Function0) onClick, 15);
                                // Each key is a box that centres its single text child.
                                MeasurePolicy boxPolicy = Boxes.policy(Alignments.CENTER, false);
                                int boxKeyHash = Long.hashCode(composeContext.compositeKeyHash);
                                CompositionLocalMap boxLocals = composeContext.currentLocals();
                                UiModifier boxMaterialized = ModifierMaterializer.materialize(composeContext,
                                        keyModifier);
                                UiNode.Companion.getClass();
                                composeContext.startNode();
                                if (composeContext.inserting) {
                                    composeContext.createNode(nodeConstructor);
                                } else {
                                    composeContext.useNode();
                                }
                                NodeUpdater.set(setPolicy, composeContext, boxPolicy);
                                NodeUpdater.set(setLocals, composeContext, boxLocals);
                                NodeUpdater.setKeyHash(boxKeyHash, composeContext, setKeyHash, composeContext);
                                NodeUpdater.set(setModifier, composeContext, boxMaterialized);
                                TextFormat bodyStyle = ((TypeScale) composeContext.consume(TypographyLocal.LOCAL)).bodyMedium;
                                long textColor;
                                // Only the equals key draws its label in the on-accent colour, to
                                // contrast with its accent background; every other key uses the
                                // normal text colour.
                                if (isEquals) {
                                    composeContext.startGroup(210984295);
                                    textColor = AgentUiKt.colors(composeContext).onAccent;
                                } else {
                                    composeContext.startGroup(210984803);
                                    textColor = AgentUiKt.colors(composeContext).text;
                                }
                                composeContext.end(false);
                                LayoutRunner.Text(key, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                        bodyStyle, composeContext, 0, 0, 131066);
                                // Closes this key's box node.
                                composeContext.end(true);
                            }
                            // end(false) closes the per-row key group, and end(true) then closes
                            // the row node.
                            composeContext.end(false);
                            composeContext.end(true);
                        }
                        // Closes the keypad group opened before the row loop.
                        composeContext.end(false);
                        // The history section is shown only when the shared CalcHistory.entries
                        // collection is non-empty. The empty branch still opens and closes a
                        // group, so both outcomes record one group here.
                        if (!CalcHistory.entries.isEmpty()) {
                            composeContext.startGroup(-1395720622);
                            AgentUiKt.SectionHeader(I18n.tr("History", new Object[0]), null, composeContext, 0, 2);
                            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
                            Object historyContent = composeContext.rememberedValue();
                            if (historyContent == empty) {
                                // The history content lambda captures the expression and result
                                // holders and is built once.
                                historyContent = new ListLambda(expressionState, resultState, (byte) 3);
                                composeContext.updateRememberedValue(historyContent);
                            }
                            // The history list gets weight 1 with the fill flag set, so it takes
                            // the height left in the outer column below the keypad.
                            LazyLists.column(weight, null, null, null, null, null, false, null,
                                    (Function1) historyContent, composeContext, 805306368, 510);
                            composeContext.end(false);
                        } else {
                            composeContext.startGroup(-1395074830);
                            composeContext.end(false);
                        }
                        // Closes the outer calculator column.
                        composeContext.end(true);
                    } else {
                        composeContext.skip();
                    }
                    return unit;
                }
            case 2:
                {
                    // Only the six-argument constructor with a variant of 2 fills the fields this
                    // way, which is why these four casts hold.
                    String placeholder = (String) messageArg;
                    FocusRequesterTarget focusRequesterTarget = (FocusRequesterTarget) categoryArg;
                    Function1 onSubmitValue = (Function1) emailArg;
                    Function0 onDone = (Function0) sentArg;
                    ComposeContext composeContext = (ComposeContext) composer;
                    int intValue = (Integer) changed;
                    if (composeContext.shouldCompose(intValue & 1, (intValue & 3) != 2)) {
                        MutableState textState = this.type;
                        String value = (String) textState.getValue();
                        Object onChange = composeContext.rememberedValue();
                        // The text handler captures only the text holder and is built once.
                        if (onChange == empty) {
                            onChange = new TextSetter(textState, (byte) 15);
                            composeContext.updateRememberedValue(onChange);
                        }
                        Function1 onValueChange = (Function1) onChange;
                        // The focus target modifier ties the field to the supplied
                        // FocusRequesterTarget, so the caller can move focus to it.
                        UiModifier modifier = ModifierHandlers.focusRequester(EmptyModifier.INSTANCE, focusRequesterTarget);
                        // The submit handler is rebuilt when either callback changes or the slot
                        // is EMPTY. It captures both callbacks and the text holder, so submitting
                        // can read the current text and then signal completion.
                        boolean callbacksChanged = composeContext.changed(onSubmitValue) | composeContext.changed(onDone);
                        Object onSubmit = composeContext.rememberedValue();
                        if (callbacksChanged || onSubmit == empty) {
                            onSubmit = new FieldSubmitLambda(onSubmitValue, onDone, textState, (byte) 1);
                            composeContext.updateRememberedValue(onSubmit);
                        }
                        AgentUiKt.TextField(value, onValueChange, placeholder, modifier, false, false, 0, 0, false,
                                (Function0) onSubmit, null, composeContext, 48, 0, 1488);
                    } else {
                        composeContext.skip();
                    }
                    return unit;
                }
            case 3:
                {
                    TaskItem taskItem = (TaskItem) messageArg;
                    AppDataStore syncStore = (AppDataStore) categoryArg;
                    String today = (String) emailArg;
                    Function0 onChanged = (Function0) sentArg;
                    ComposeContext composeContext = (ComposeContext) composer;
                    int intValue = (Integer) changed;
                    if (composeContext.shouldCompose(intValue & 1, (intValue & 3) != 2)) {
                        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                        // The task row gets 4 of padding on one side only; the trailing 11 is the
                        // same kind of extra argument that the 13 in the other paddingSides calls
                        // is.
                        UiModifier rowModifier = MathUtils.padding(emptyModifier, 0.0F, 0.0F, 4.0F, 0.0F, 11);
                        Alignment centerVertically = Alignments.CENTER_VERTICALLY;
                        // The row centres its children vertically, so the checkbox, text column
                        // and menu button line up on a common centre line.
                        MeasurePolicy rowPolicy = Rows.policy(Arrangements.START, centerVertically, composeContext, 48);
                        int keyHash = Long.hashCode(composeContext.compositeKeyHash);
                        CompositionLocalMap locals = composeContext.currentLocals();
                        UiModifier materialized = ModifierMaterializer.materialize(composeContext, rowModifier);
                        UiNode.Companion.getClass();
                        composeContext.startNode();
                        if (composeContext.inserting) {
                            composeContext.createNode(nodeConstructor);
                        } else {
                            composeContext.useNode();
                        }
                        Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
                        NodeUpdater.set(setPolicy, composeContext, rowPolicy);
                        Function2 setLocals = UiNode.SET_LOCALS;
                        NodeUpdater.set(setLocals, composeContext, locals);
                        Integer keyHashValue = keyHash;
                        Function2 setKeyHash = UiNode.SET_KEY_HASH;
                        NodeUpdater.set(setKeyHash, composeContext, keyHashValue);
                        NodeUpdater.applyKeyHash(composeContext);
                        Function2 setModifier = UiNode.SET_MODIFIER;
                        NodeUpdater.set(setModifier, composeContext, materialized);
                        // done, priority and dueDate are read from the task once and used for the
                        // rest of the pass. The item is not re-read while the row is being drawn.
                        boolean done = taskItem.done;
                        String priority = taskItem.priority;
                        String dueDate = taskItem.due;
                        // The check handler is rebuilt when the store or the task instance
                        // changes. It captures both, so toggling the checkbox acts on this exact
                        // task and store.
                        boolean argsChanged = composeContext.changedInstance(syncStore)
                                | composeContext.changedInstance(taskItem);
                        Object onCheck = composeContext.rememberedValue();
                        if (argsChanged || onCheck == empty) {
                            onCheck = new TaskLambda(taskItem, syncStore, (byte) 28);
                            composeContext.updateRememberedValue(onCheck);
                        }
                        Function1 onCheckedChange = (Function1) onCheck;
                        long accent = AgentUiKt.colors(composeContext).accent;
                        long onAccent = AgentUiKt.colors(composeContext).onAccent;
                        // The checkbox colours are the accent for checked, muted for unchecked,
                        // and on-accent for the check mark, matching the argument order passed
                        // here.
                        Checkboxes.checkbox(done, onCheckedChange, null, false, Checkboxes.colors(accent,
                                AgentUiKt.colors(composeContext).muted, onAccent, composeContext), composeContext, 0);
                        // The text column gets weight 1 with the fill flag set, so it takes the
                        // width not used by the checkbox and the menu box, with 10 of vertical
                        // padding.
                        UiModifier columnModifier = MathUtils.paddingSymmetric(new LayoutWeightElement(1.0F, true),
                                0.0F, 10.0F, 1);
                        MeasurePolicy columnPolicy = Columns.policy(Arrangements.TOP, Alignments.START,
                                composeContext, 0);
                        int columnKeyHash = Long.hashCode(composeContext.compositeKeyHash);
                        CompositionLocalMap columnLocals = composeContext.currentLocals();
                        UiModifier columnMaterialized = ModifierMaterializer.materialize(composeContext,
                                columnModifier);
                        composeContext.startNode();
                        if (composeContext.inserting) {
                            composeContext.createNode(nodeConstructor);
                        } else {
                            composeContext.useNode();
                        }
                        NodeUpdater.set(setPolicy, composeContext, columnPolicy);
                        NodeUpdater.set(setLocals, composeContext, columnLocals);
                        NodeUpdater.setKeyHash(columnKeyHash, composeContext, setKeyHash, composeContext);
                        NodeUpdater.set(setModifier, composeContext, columnMaterialized);
                        String title = taskItem.title;
                        TextFormat titleStyle = ((TypeScale) composeContext.consume(TypographyLocal.LOCAL)).titleMedium;
                        long titleColor;
                        // A done task's title is drawn in the muted colour and with the strike
                        // decoration. An open task uses the normal text colour and no decoration.
                        if (done) {
                            composeContext.startGroup(-201941008);
                            titleColor = AgentUiKt.colors(composeContext).muted;
                        } else {
                            composeContext.startGroup(-201940593);
                            titleColor = AgentUiKt.colors(composeContext).text;
                        }
                        composeContext.end(false);
                        LayoutRunner.Text(title, null, titleColor, 0L, null, 0L, done ? new TextDecoration(2) : null, null, 0L,
                                0, false, 0, 0, titleStyle, composeContext, 0, 0, 130554);
                        // The tags row spaces its tags 6 apart and sits slightly below the title.
                        SpacedArrangement spacing = new SpacedArrangement(6.0F, new ArrangementAlign((byte) 0));
                        UiModifier tagsModifier = MathUtils.padding(emptyModifier, 0.0F, 2.0F, 0.0F, 0.0F, 13);
                        MeasurePolicy tagsPolicy = Rows.policy(spacing, Alignments.TOP, composeContext, 6);
                        int tagsKeyHash = Long.hashCode(composeContext.compositeKeyHash);
                        CompositionLocalMap tagsLocals = composeContext.currentLocals();
                        UiModifier tagsMaterialized = ModifierMaterializer.materialize(composeContext,
                                tagsModifier);
                        composeContext.startNode();
                        if (composeContext.inserting) {
                            composeContext.createNode(nodeConstructor);
                        } else {
                            composeContext.useNode();
                        }
                        NodeUpdater.set(setPolicy, composeContext, tagsPolicy);
                        NodeUpdater.set(setLocals, composeContext, tagsLocals);
                        NodeUpdater.setKeyHash(tagsKeyHash, composeContext, setKeyHash, composeContext);
                        NodeUpdater.set(setModifier, composeContext, tagsMaterialized);
                        // A due-date tag appears only when the date string is non-empty. The empty
                        // branch still opens a group, and both branches close through the
                        // end(false) below.
                        if (dueDate.length() > 0) {
                            composeContext.startGroup(938522639);
                            // The tag shows the "today" label when the date string equals today,
                            // and otherwise the raw date string. The overdue test that follows is
                            // plain String ordering, so "earlier" means lexicographically smaller.
                            String dueLabel = dueDate.equals(today) ? I18n.tr("today") : dueDate;
                            long dueColor;
                            // Overdue open tasks are highlighted, tasks due today use the accent colour.
                            if (!done && dueDate.compareTo(today) < 0) {
                                composeContext.startGroup(938525133);
                                dueColor = AgentUiKt.colors(composeContext).danger;
                            } else if (dueDate.equals(today)) {
                                composeContext.startGroup(938526221);
                                dueColor = AgentUiKt.colors(composeContext).accent;
                            } else {
                                composeContext.startGroup(938526668);
                                dueColor = AgentUiKt.colors(composeContext).muted;
                            }
                            composeContext.end(false);
                            // Worked case: a done task whose date sorts before today fails the
                            // first test because it is done. It then fails the equality test and
                            // gets the secondary colour rather than danger.
                            AgentUiKt.Badge(dueLabel, dueColor, composeContext, 0, 0);
                        } else {
                            composeContext.startGroup(-970438565);
                        }
                        composeContext.end(false);
                        // A priority of "high" adds a danger tag and "low" adds a secondary tag.
                        // Any other value, "normal" included, adds none. Each test opens a group
                        // whichever way it goes, and the end after it closes that group.
                        if (Intrinsics.areEqual(priority, "high")) {
                            composeContext.startGroup(938528386);
                            AgentUiKt.Badge(I18n.tr("high"), AgentUiKt.colors(composeContext).danger, composeContext, 0, 0);
                        } else {
                            composeContext.startGroup(-970365157);
                        }
                        composeContext.end(false);
                        if (Intrinsics.areEqual(priority, "low")) {
                            composeContext.startGroup(938530720);
                            AgentUiKt.Badge(I18n.tr("low"), AgentUiKt.colors(composeContext).muted, composeContext, 0, 0);
                        } else {
                            composeContext.startGroup(-970294725);
                        }
                        composeContext.end(false);
                        // The first end(true) closes the tags row and the second closes the text
                        // column.
                        composeContext.end(true);
                        composeContext.end(true);
                        // A top-start box anchors the more button and its dropdown, so the menu
                        // opens relative to the button.
                        MeasurePolicy boxPolicy = Boxes.policy(Alignments.TOP_START, false);
                        int boxKeyHash = Long.hashCode(composeContext.compositeKeyHash);
                        CompositionLocalMap boxLocals = composeContext.currentLocals();
                        UiModifier boxMaterialized = ModifierMaterializer.materialize(composeContext, emptyModifier);
                        composeContext.startNode();
                        if (composeContext.inserting) {
                            composeContext.createNode(nodeConstructor);
                        } else {
                            composeContext.useNode();
                        }
                        NodeUpdater.set(setPolicy, composeContext, boxPolicy);
                        NodeUpdater.set(setLocals, composeContext, boxLocals);
                        NodeUpdater.setKeyHash(boxKeyHash, composeContext, setKeyHash, composeContext);
                        NodeUpdater.set(setModifier, composeContext, boxMaterialized);
                        IconSet iconSet = IconLibrary.iconSet;
                        Object moreIcon = (Object) IconLibrary.MORE.getValue();
                        String moreLabel = I18n.tr("More", new Object[0]);
                        // The open handler captures the menu-open holder and is built once.
                        Object onMore = composeContext.rememberedValue();
                        MutableState menuOpen = this.type;
                        if (onMore == empty) {
                            onMore = new ToggleLambda(menuOpen, (byte) 13);
                            composeContext.updateRememberedValue(onMore);
                        }
                        AgentUiKt.IconButton(moreIcon, moreLabel, (Function0) onMore, null, 0L, false, 0.0F, composeContext, 384,
                                120);
                        boolean expanded = (Boolean) menuOpen.getValue();
                        Object onDismiss = composeContext.rememberedValue();
                        // The dismiss handler uses the same holder as the open handler but a
                        // different variant byte, and is also built once.
                        if (onDismiss == empty) {
                            onDismiss = new ToggleLambda(menuOpen, (byte) 14);
                            composeContext.updateRememberedValue(onDismiss);
                        }
                        // The dropdown's content lambda captures the change callback, the task,
                        // the store and the menu-open holder. It is wrapped under a fixed key on
                        // every pass rather than cached in a remembered slot.
                        Menus.dropdown(expanded, (Function0) onDismiss, null, 0L, null, null, null,
                                AgentUiKt.colors(composeContext).surface, 0.0F, RestartableComposableLambda.remember(259957206, true,
                                        new MenuLambda(onChanged, taskItem, syncStore, menuOpen, (byte) 3),
                                        composeContext), composeContext, 48, 1916);
                        // The first end(true) closes the menu box and the second closes the task
                        // row.
                        composeContext.end(true);
                        composeContext.end(true);
                    } else {
                        composeContext.skip();
                    }
                    return unit;
                }
            case 4:
                {
                    AppDataStore syncStore = (AppDataStore) emailArg;
                    MutableState dueDateState = (MutableState) messageArg;
                    MutableState priorityState = (MutableState) categoryArg;
                    Context context = (Context) sentArg;
                    ComposeContext composeContext = (ComposeContext) composer;
                    int intValue = (Integer) changed;
                    if (composeContext.shouldCompose(intValue & 1, (intValue & 3) != 2)) {
                        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                        // The entry form is a column with 12 of padding on every side.
                        UiModifier modifier = MathUtils.padding(emptyModifier, 12.0F);
                        MeasurePolicy columnPolicy = Columns.policy(Arrangements.TOP, Alignments.START,
                                composeContext, 0);
                        int keyHash = Long.hashCode(composeContext.compositeKeyHash);
                        CompositionLocalMap locals = composeContext.currentLocals();
                        UiModifier materialized = ModifierMaterializer.materialize(composeContext, modifier);
                        UiNode.Companion.getClass();
                        composeContext.startNode();
                        if (composeContext.inserting) {
                            composeContext.createNode(nodeConstructor);
                        } else {
                            composeContext.useNode();
                        }
                        Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
                        NodeUpdater.set(setPolicy, composeContext, columnPolicy);
                        Function2 setLocals = UiNode.SET_LOCALS;
                        NodeUpdater.set(setLocals, composeContext, locals);
                        Integer keyHashValue = keyHash;
                        Function2 setKeyHash = UiNode.SET_KEY_HASH;
                        NodeUpdater.set(setKeyHash, composeContext, keyHashValue);
                        NodeUpdater.applyKeyHash(composeContext);
                        Function2 setModifier = UiNode.SET_MODIFIER;
                        NodeUpdater.set(setModifier, composeContext, materialized);
                        MutableState titleState = this.type;
                        String title = (String) titleState.getValue();
                        String hint = I18n.tr("Add a task\u2026", new Object[0]);
                        Object onChange = composeContext.rememberedValue();
                        // The title handler captures only the title holder and is built once.
                        if (onChange == empty) {
                            onChange = new TextSetter(titleState, (byte) 17);
                            composeContext.updateRememberedValue(onChange);
                        }
                        Function1 onTitleChange = (Function1) onChange;
                        // The submit handler for the keyboard action is rebuilt when the store
                        // instance changes. It captures the store and the title, due-date and
                        // priority holders.
                        boolean storeChanged = composeContext.changedInstance(syncStore);
                        Object onSubmit = composeContext.rememberedValue();
                        if (storeChanged || onSubmit == empty) {
                            onSubmit = new AddTaskLambda(syncStore, titleState, dueDateState, priorityState, (byte) 0);
                            composeContext.updateRememberedValue(onSubmit);
                        }
                        AgentUiKt.TextField(title, onTitleChange, "", null, false, false, 0, 0, false, (Function0) onSubmit, hint,
                                composeContext, 432, 0, 504);
                        // The due-date and priority chips, plus the Add button, share one row that
                        // scrolls sideways with the flag false and sits 8 below the title field.
                        UiModifier rowModifier = Scrolling.scrollable(MathUtils.padding(emptyModifier, 0.0F,
                                8.0F, 0.0F, 0.0F, 13), Scrolling.rememberScroll(composeContext), false);
                        MeasurePolicy rowPolicy = Rows.policy(new SpacedArrangement(6.0F, new ArrangementAlign((byte) 0)),
                                Alignments.CENTER_VERTICALLY, composeContext, 54);
                        int rowKeyHash = Long.hashCode(composeContext.compositeKeyHash);
                        CompositionLocalMap rowLocals = composeContext.currentLocals();
                        UiModifier rowMaterialized = ModifierMaterializer.materialize(composeContext, rowModifier);
                        composeContext.startNode();
                        if (composeContext.inserting) {
                            composeContext.createNode(nodeConstructor);
                        } else {
                            composeContext.useNode();
                        }
                        NodeUpdater.set(setPolicy, composeContext, rowPolicy);
                        NodeUpdater.set(setLocals, composeContext, rowLocals);
                        NodeUpdater.setKeyHash(rowKeyHash, composeContext, setKeyHash, composeContext);
                        NodeUpdater.set(setModifier, composeContext, rowMaterialized);
                        String dueLabel;
                        // With an empty due date the chip shows the translated "Due date" label;
                        // otherwise it shows the stored string. Each branch opens and closes its
                        // own group.
                        if (((String) dueDateState.getValue()).length() == 0) {
                            composeContext.startGroup(200243290);
                            dueLabel = I18n.tr("Due date", new Object[0]);
                            composeContext.end(false);
                        } else {
                            composeContext.startGroup(200243891);
                            composeContext.end(false);
                            dueLabel = (String) dueDateState.getValue();
                        }
                        // The date chip is drawn as selected whenever a due date is set, so
                        // selection here means "has a value" rather than a choice among options.
                        boolean hasDueDate = ((String) dueDateState.getValue()).length() > 0;
                        IconSet iconSet = IconLibrary.iconSet;
                        Object dateIcon = (Object) IconLibrary.DATE.getValue();
                        // The date picker handler is rebuilt when the Context instance changes. It
                        // captures the due-date holder and the Context.
                        boolean contextChanged = composeContext.changedInstance(context);
                        Object onPickDate = composeContext.rememberedValue();
                        if (contextChanged || onPickDate == empty) {
                            onPickDate = new DatePickLambda(dueDateState, context);
                            composeContext.updateRememberedValue(onPickDate);
                        }
                        AgentUiKt.Chip(0, 16, (Function0) onPickDate, composeContext, dateIcon, null, dueLabel, hasDueDate);
                        composeContext.startGroup(200251497);
                        // A fixed literal of priority keys and labels. The key is what gets stored
                        // in the priority state; a stored value matching none of the three leaves
                        // every chip unselected.
                        for (Pair jsonPair : (List<Pair>) CollectionsKt.listOf(new Pair[]{
                                new Pair("low", "Low"), new Pair("normal", "Normal"),
                                new Pair("high", "High")})) {
                            String key = (String) jsonPair.getFirst();
                            String label = I18n.tr((String) jsonPair.getSecond(), new Object[0]);
                            boolean selected = Intrinsics.areEqual((String) priorityState.getValue(), key);
                            boolean keyChanged = composeContext.changed(key);
                            Object onSelect = composeContext.rememberedValue();
                            // The select handler is rebuilt when this iteration's key changed or
                            // the slot is EMPTY, so each chip writes its own key into the priority
                            // holder.
                            if (keyChanged || onSelect == empty) {
                                onSelect = new ChoiceLambda(key, priorityState, (byte) 4);
                                composeContext.updateRememberedValue(onSelect);
                            }
                            AgentUiKt.Chip(0, 20, (Function0) onSelect, composeContext, null, null, label, selected);
                        }
                        composeContext.end(false);
                        String addLabel = I18n.tr("Add", new Object[0]);
                        // The Add action is an AddTaskLambda over the same store and holders as
                        // the keyboard submit, but built with a different variant byte. It is
                        // cached in its own slot and rebuilt when the store instance changes.
                        boolean storeChangedForAdd = composeContext.changedInstance(syncStore);
                        Object onAdd = composeContext.rememberedValue();
                        if (storeChangedForAdd || onAdd == empty) {
                            AddTaskLambda addAction = new AddTaskLambda(syncStore, titleState, dueDateState,
                                    priorityState, (byte) 1);
                            composeContext.updateRememberedValue(addAction);
                            onAdd = addAction;
                        }
                        // The Add button is enabled only when the title is not blank. A title of "
                        // " leaves it disabled, while "milk" enables it.
                        AgentUiKt.PrimaryButton(0, 20, (Function0) onAdd, composeContext, null, null, addLabel,
                                !StringsKt.isBlank((String) titleState.getValue()));
                        // The first end(true) closes the chip row, which also contains the Add
                        // button, and the second closes the form column.
                        composeContext.end(true);
                        composeContext.end(true);
                    } else {
                        composeContext.skip();
                    }
                    return unit;
                }
            case 5:
                // Variant 5 is handled outside the switch; renderContent reads the fields itself.
                return renderContent(composer, changed);
            default:
                {
                    // The default branch receives every tag other than 0 to 5, which only the
                    // six-argument constructor can produce. The casts assume that constructor was
                    // given an ArrayList, a WorkspacePreferences, SnapshotStateList and Object.
                    ArrayList items = (ArrayList) messageArg;
                    WorkspacePreferences controller = (WorkspacePreferences) categoryArg;
                    SnapshotStateList callbacks = (SnapshotStateList) emailArg;
                    Object options = (Object) sentArg;
                    ComposeContext composeContext = (ComposeContext) composer;
                    int intValue = (Integer) changed;
                    if (composeContext.shouldCompose(intValue & 1, (intValue & 3) != 2)) {
                        // The list gets 14 of content padding on every side and 8 of spacing
                        // between items.
                        Insets insets = new Insets(14.0F, 14.0F, 14.0F, 14.0F);
                        SpacedArrangement spacing = new SpacedArrangement(8.0F, new ArrangementAlign((byte) 0));
                        // The items lambda is rebuilt only when the items or the controller
                        // instance changes. A change in the callbacks, the options or the state
                        // field alone reuses the lambda built earlier.
                        boolean argsChanged = composeContext.changedInstance(items)
                                | composeContext.changedInstance(controller);
                        Object content = composeContext.rememberedValue();
                        if (argsChanged || content == empty) {
                            content = new ItemsLambda(items, callbacks, controller, options, this.type, (byte) 6);
                            composeContext.updateRememberedValue(content);
                        }
                        // No modifier is passed, so the list is laid out with the default
                        // modifier.
                        LazyLists.column(null, null, insets, spacing, null, null, false, null, (Function1) content,
                                composeContext, 24960, 491);
                    } else {
                        composeContext.skip();
                    }
                    return unit;
                }
        }
    }

    /**
     * Body of variant 5. It wraps the supplied modifier with a state handler, opens a top-start
     * box, and then runs the content dispatcher followed by the content slot inside it.
     */
    private final Object renderContent(Object composer, Object changed) {
        UiModifier modifier = (UiModifier) this.message;
        RestartableComposableLambda dispatcher2 = (RestartableComposableLambda) this.category;
        Function3 slot = (Function3) this.email;
        Function0 action = (Function0) this.sent;
        ComposeContext composeContext = (ComposeContext) composer;
        int intValue = (Integer) changed;
        if (composeContext.shouldCompose(intValue & 1, (intValue & 3) != 2)) {
            // The handler captures the state field and is built once. It is attached to the
            // caller's modifier before materialization, so it travels with that modifier onto the
            // box.
            Object handler = composeContext.rememberedValue();
            if (handler == Composer.Companion.getEmpty()) {
                handler = new TextSetter(this.type, (byte) 24);
                composeContext.updateRememberedValue(handler);
            }
            UiModifier handled = ModifierHandlers.withHandler(modifier, (Function1) handler);
            // The box aligns its children to the top start. The true flag is the one that variants
            // 3 and 4 pass as false to the same call.
            MeasurePolicy boxPolicy = Boxes.policy(Alignments.TOP_START, true);
            int keyHash = Long.hashCode(composeContext.compositeKeyHash);
            CompositionLocalMap locals = composeContext.currentLocals();
            UiModifier materialized = ModifierMaterializer.materialize(composeContext, handled);
            UiNode.Companion.getClass();
            composeContext.startNode();
            if (composeContext.inserting) {
                composeContext.createNode(UiNode.CONSTRUCTOR);
            } else {
                composeContext.useNode();
            }
            NodeUpdater.set(UiNode.SET_MEASURE_POLICY, composeContext, boxPolicy);
            NodeUpdater.set(UiNode.SET_LOCALS, composeContext, locals);
            Integer keyHashValue = keyHash;
            NodeUpdater.set(UiNode.SET_KEY_HASH, composeContext, keyHashValue);
            NodeUpdater.applyKeyHash(composeContext);
            NodeUpdater.set(UiNode.SET_MODIFIER, composeContext, materialized);
            // The dispatcher runs first with a change mask of 0, then the slot receives the action
            // and a mask of 6. Both emit into the open box, so their order is their order inside
            // it.
            dispatcher2.invoke(composeContext, 0);
            slot.invoke(action, composeContext, 6);
            // Closes the box node that both content callbacks were emitted into.
            composeContext.end(true);
        } else {
            composeContext.skip();
        }
        return Unit.INSTANCE;
    }
}

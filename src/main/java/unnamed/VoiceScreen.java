/*
 * Builds a full-screen live voice conversation through explicit group, slot and node calls on
 * ComposeContext: a header, a tappable orb, a status line, the heard words and the reply, any
 * pending action cards and two control buttons, all over a gradient. Four remembered states
 * (status, heard, error, active) are shared by every callback, and status moves between idle,
 * listening, thinking, speaking and paused while the texts and icons follow it. On entry,
 * startEffect calls startListening, which sends partial words to heard, final results to
 * ChatResponseHandler and failures to voiceError. A second effect tied to the chat's busy flag and
 * the engine's speaking flag sets thinking or speaking. Back, Close and Show the chat all end in
 * stopListening, and the dispose effect stops the microphone and the voice when the screen leaves.
 */
package unnamed;

import android.content.Context;
import android.speech.SpeechRecognizer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import io.github.dranelin.astroai.AstroApp;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.Job;

public abstract class VoiceScreen {
    public static final int ZERO = 0;

    static {
        // wrapContentSize(): nothing to build ahead here.
    }

    /**
     * Composes the whole screen. The restart scope at the end calls it again with bit 0 of i set,
     * so shouldExecute is asked to run the body on each recomposition.
     */
    public static final void Content(int i, ComposeContext me) {
        me.startRestartGroup(1039706926);
        if (me.shouldExecute(i & 1, i != 0)) {
            AstroApp app = AstroApp.instance;
            ChatViewModel chat = AstroApp.instance.getChat();
            SpeechEngine engine = AstroApp.instance.getSpeech();
            Context context = (Context) me.consume(Locals.context);
            Object empty = Composer.Companion.getEmpty();

            // Remembered values are read back by position, because rememberedValue takes no key.
            // Adding, removing or reordering a slot between these four shifts which stored value
            // each read gets.
            Object statusSlot = me.rememberedValue();
            if (statusSlot == empty) {
                // A new screen starts in idle, which the status switch below shows as "Starting…"
                // until startEffect sets listening or paused.
                statusSlot = SnapshotStateKt.mutableStateOf("idle", SnapshotStateKt.structuralEqualityPolicy());
                me.updateRememberedValue(statusSlot);
            }
            MutableState status = (MutableState) statusSlot;

            Object heardSlot = me.rememberedValue();
            if (heardSlot == empty) {
                heardSlot = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                me.updateRememberedValue(heardSlot);
            }
            MutableState heard = (MutableState) heardSlot;

            Object errorSlot = me.rememberedValue();
            if (errorSlot == empty) {
                errorSlot = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                me.updateRememberedValue(errorSlot);
            }
            MutableState error = (MutableState) errorSlot;

            Object activeSlot = me.rememberedValue();
            if (activeSlot == empty) {
                // Active starts true so that the first startListening call from startEffect gets
                // past its early return.
                activeSlot = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
                me.updateRememberedValue(activeSlot);
            }
            MutableState active = (MutableState) activeSlot;

            // The start lambda is rebuilt when engine, context or chat is a different instance, so
            // it never calls into an old one. The states it captures come from fixed slots, so
            // they need no check.
            boolean startChanged = me.changedInstance(engine) | me.changedInstance(context) | me.changedInstance(chat);
            Object startEffect = me.rememberedValue();
            if (startChanged || startEffect == empty) {
                startEffect = startEffect(engine, context, active, status, error, heard, chat);
                me.updateRememberedValue(startEffect);
            }
            Unit unit = Unit.INSTANCE;
            // The effect is keyed on the constant Unit rather than on the lambda.
            MathUtils.launchedEffect((Function2) startEffect, me, unit);

            boolean disposeChanged = me.changedInstance(engine);
            Object onDispose = me.rememberedValue();
            if (disposeChanged || onDispose == empty) {
                // Only the engine is checked here because the dispose lambda captures only engine
                // and active.
                onDispose = disposeEffect(engine, active);
                me.updateRememberedValue(onDispose);
            }
            MathUtils.disposableEffect(unit, (Function1) onDispose, me);

            boolean backChanged = me.changedInstance(engine) | me.changedInstance(chat);
            Object onBack = me.rememberedValue();
            if (backChanged || onBack == empty) {
                // Kind 0 marks system Back. Like Close (kind 1), it only ends the session; only
                // kind 2 also navigates.
                onBack = exitAction(engine, chat, active, (byte) 0);
                me.updateRememberedValue(onBack);
            }
            // The callback slot is remembered so the same Function0 is passed to the back handler
            // on each pass unless engine or chat changed.
            BackHandlers.backHandler(false, (Function0) onBack, me, 0, 1);

            Boolean busy = chat.isBusy();
            Boolean speaking = (Boolean) engine.isSpeaking.getValue();
            boolean replyChanged = me.changedInstance(chat) | me.changedInstance(engine);
            Object replyEffect = me.rememberedValue();
            if (replyChanged || replyEffect == empty) {
                replyEffect = replyEffect(chat, engine, status);
                me.updateRememberedValue(replyEffect);
            }
            // busy and speaking are passed as the effect's keys, so replyEffect is tied to those
            // two values and reads them again when it runs.
            MathUtils.launchedEffect(busy, speaking, (Function2) replyEffect, me);

            // Only an assistant turn counts. If the last message has any other role, lastTurn is
            // set to null, and the pending cards and the reply text both stay empty.
            ChatTurn lastTurn = (ChatTurn) CollectionsKt.lastOrNull((List) chat.getMessages());
            if (lastTurn == null || !kotlin.jvm.internal.Intrinsics.areEqual(lastTurn.role, "assistant")) {
                lastTurn = null;
            }

            // The list of pending actions is null-safe at every step. No turn, no draft or no
            // actions list all give the empty list. For example, actions with statuses pending,
            // done and pending give a list of two.
            List pending = null;
            if (lastTurn != null) {
                ChatReply reply = lastTurn.currentDraft();
                if (reply != null) {
                    SnapshotStateList actions = reply.actions;
                    if (actions != null) {
                        ArrayList filtered = new ArrayList();
                        ListIterator iterator = actions.listIterator();
                        while (iterator.hasNext()) {
                            Object action = iterator.next();
                            if (kotlin.jvm.internal.Intrinsics.areEqual(((ActionEntry) action).status(), "pending")) {
                                filtered.add(action);
                            }
                        }
                        pending = filtered;
                    }
                }
            }
            if (pending == null) {
                pending = CollectionsKt.emptyList();
            }

            UiModifier fillMaxSize = Modifiers.FILL_SIZE;
            Color[] colors = new Color[2];
            long startColor = colorOf(4278848012L);
            colors[0] = new Color(startColor);
            long endColor = colorOf(4279898384L);
            colors[1] = new Color(endColor);
            List colorList = CollectionsKt.listOf(colors);
            // gradient offsets are two floats packed into one long: x in the high bits, y in the low bits
            long startX = Float.floatToRawIntBits(0.0F);
            int startY = Float.floatToRawIntBits(0.0F);
            long endX = Float.floatToRawIntBits(0.0F);
            int endY = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
            // Modifiers wrap from the inside out: fill size, then the gradient background, then
            // status bar padding, then navigation bar padding, then the clickable added below.
            UiModifier ly = SnapshotLock.navigationBarsPadding(SnapshotLock.statusBarsPadding(Brushes.background(fillMaxSize,
                    new Brushes.LinearGradient(colorList, startY & 0xffffffffL | startX << 32,
                    endX << 32 | endY & 0xffffffffL))));
            Object sourceSlot = me.rememberedValue();
            if (sourceSlot == empty) {
                // The interaction source of the background click.
                sourceSlot = new Object();
                me.updateRememberedValue(sourceSlot);
            }
            Object completion = sourceSlot;

            Object backgroundClick = me.rememberedValue();
            if (backgroundClick == empty) {
                // Taps on the background do nothing; they only stop taps reaching what lies under the overlay.
                backgroundClick = (Function0) () -> Unit.INSTANCE;
                me.updateRememberedValue(backgroundClick);
            }
            // The empty click keeps its own remembered source and lambda, so the clickable gets
            // equal arguments on each recomposition.
            UiModifier ly2 = Clicks.clickable(ly, completion, null, false, null, null, (Function0) backgroundClick, 28);

            Alignment centerHorizontally = Alignments.CENTER_HORIZONTALLY;
            Arrangement top = Arrangements.TOP;
            // The column's measure policy, the key hash and the local map are all taken before
            // startNode, because they are then set on the node that startNode opens.
            MeasurePolicy columnPolicy = Columns.policy(top, centerHorizontally, me, 48);
            int keyHash = Long.hashCode(me.compoundKeyHash);
            CompositionLocalMap localMap = me.currentLocalMap();

            UiModifier screenModifier = ModifierMaterializer.materialize(me, ly2);

            // Node pattern used for each layout on this screen. On first composition (inserting) a
            // node is created; otherwise the existing one is reused. Policy, locals, key hash and
            // modifier are then set on it. Each startNode must be closed later by me.end(true) in
            // strict nesting order, or the slot table falls out of step.
            me.startNode();
            boolean inserting = me.inserting;
            Function0 nodeFactory = UiNode.CONSTRUCTOR;
            if (inserting) {
                me.createNode(nodeFactory);
            } else {
                me.useNode();
            }
            Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, me, columnPolicy);
            Function2 setLocalMap = UiNode.SET_LOCALS;
            NodeUpdater.set(setLocalMap, me, localMap);
            Integer boxedKeyHash = keyHash;
            Function2 setKeyHash = UiNode.SET_KEY_HASH;
            NodeUpdater.set(setKeyHash, me, boxedKeyHash);
            // applyKeyHash follows the key hash set on the outer node. The nested nodes below
            // combine both steps in NodeUpdater.setKeyHash.
            NodeUpdater.applyKeyHash(me);
            Function2 setModifier = UiNode.SET_MODIFIER;
            NodeUpdater.set(setModifier, me, screenModifier);

            UiModifier fillMaxWidth = Modifiers.FILL_WIDTH;
            // Header row: full width with padding 8. It holds the weighted title column and the
            // Close button.
            UiModifier ly3 = MathUtils.padding(fillMaxWidth, 8.0F);
            Alignment centerVertically = Alignments.CENTER_VERTICALLY;
            MeasurePolicy headerPolicy = Rows.policy(Arrangements.START, centerVertically, me, 48);
            int headerKeyHash = Long.hashCode(me.compoundKeyHash);
            CompositionLocalMap headerLocalMap = me.currentLocalMap();

            UiModifier headerModifier = ModifierMaterializer.materialize(me, ly3);

            me.startNode();
            if (me.inserting) {
                me.createNode(nodeFactory);
            } else {
                me.useNode();
            }
            NodeUpdater.set(setPolicy, me, headerPolicy);
            NodeUpdater.set(setLocalMap, me, headerLocalMap);
            NodeUpdater.setKeyHash(headerKeyHash, me, setKeyHash, me);
            NodeUpdater.set(setModifier, me, headerModifier);
            // Weight 1 with fill true lets the title column take the width the Close button
            // leaves. The extra 12 of padding is passed as the first of four paddings.
            UiModifier titleArea = MathUtils.padding(new LayoutWeightElement(1.0f, true), 12.0f, 0.0f, 0.0f, 0.0f, 14);

            MeasurePolicy titlePolicy = Columns.policy(top, Alignments.START, me, 0);
            int titleKeyHash = Long.hashCode(me.compoundKeyHash);
            CompositionLocalMap titleLocalMap = me.currentLocalMap();

            UiModifier titleModifier = ModifierMaterializer.materialize(me, titleArea);

            me.startNode();
            if (me.inserting) {
                me.createNode(nodeFactory);
            } else {
                me.useNode();
            }
            NodeUpdater.set(setPolicy, me, titlePolicy);
            NodeUpdater.set(setLocalMap, me, titleLocalMap);
            NodeUpdater.setKeyHash(titleKeyHash, me, setKeyHash, me);
            NodeUpdater.set(setModifier, me, titleModifier);

            String title = I18n.tr("Live voice", new Object[0]);
            androidx.compose.runtime.ProvidableCompositionLocal typography = TypographyLocal.LOCAL;
            TextFormat titleStyle = ((TypeScale) me.consume(typography)).titleLarge;
            LayoutRunner.Text(title, null, colorOf(4294178035L), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, me, 384, 0, 131066);

            String modelName;
            // The model label depends on the saved model choice. The value "brain" gets
            // AppUtils.brainLabel, and any other value goes through
            // ChatComposables.modelDisplayName.
            if (kotlin.jvm.internal.Intrinsics.areEqual(AstroApp.instance.getPrefs().model.get(), "brain")) {
                modelName = AppUtils.brainLabel(AstroApp.instance, true);
            } else {
                modelName = ChatComposables.modelDisplayName(AstroApp.instance.getPrefs().model.get());
            }
            TextFormat modelStyle = ((TypeScale) me.consume(typography)).labelSmall;
            LayoutRunner.Text(modelName, null, colorOf(4288782762L), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, modelStyle, me, 384, 0, 131066);

            // Closes the title column. The next end(true), after the Close button, closes the
            // header row.
            me.end(true);
            IconPainter closeIcon = IconLibrary.closeIcon();
            String closeLabel = I18n.tr("Close", new Object[0]);
            boolean closeChanged = me.changedInstance(engine) | me.changedInstance(chat);
            Object onClose = me.rememberedValue();
            if (closeChanged || onClose == empty) {
                // Kind 1 ends the session like Back and stays on this screen's route, because only
                // kind 2 navigates.
                onClose = exitAction(engine, chat, active, (byte) 1);
                me.updateRememberedValue(onClose);
            }
            AgentUiKt.IconButton(closeIcon, closeLabel, (Function0) onClose, null, colorOf(4294178035L), false, 0.0f, me, 24576, 104);

            me.end(true);
            UiModifier modifier = EmptyModifier.INSTANCE;
            // A weight of 0.6 above the orb shares the free height with the transcript column's
            // weight of 1 below. The orb therefore sits higher than the middle.
            Spacers.spacer(me, modifier.then(new LayoutWeightElement(0.6f, true)));

            String currentStatus = (String) status.getValue();
            // rmsLevel is read on each pass and handed to Orb, which uses it as the pulse target
            // only while listening.
            float level = (Float) engine.rmsLevel.getValue();

            boolean orbChanged = me.changedInstance(engine) | me.changedInstance(context) | me.changedInstance(chat);
            Object onOrbTap = me.rememberedValue();
            if (orbChanged || onOrbTap == empty) {
                // The orb and the Talk button build the same tapAction, but each is kept in its
                // own remembered slot.
                onOrbTap = tapAction(engine, chat, status, context, active, error, heard);
                me.updateRememberedValue(onOrbTap);
            }
            Orb(currentStatus, level, (Function0) onOrbTap, me, 0);

            Spacers.spacer(me, Modifiers.height(modifier, 28.0f));

            String statusText;
            // Each branch opens its own replace group with a distinct key, so a status change
            // swaps the group instead of updating it in place. Any value not listed, including the
            // initial idle, falls to "Starting…".
            switch ((String) status.getValue()) {
                case "speaking":
                    me.startReplaceGroup(-1505104700);
                    statusText = I18n.tr("Speaking \u00b7 tap to interrupt", new Object[0]);
                    me.end(false);
                    break;
                case "listening":
                    me.startReplaceGroup(-1505107917);
                    statusText = I18n.tr("Listening\u2026", new Object[0]);
                    me.end(false);
                    break;
                case "paused":
                    me.startReplaceGroup(-1505102755);
                    statusText = I18n.tr("Paused \u00b7 tap to talk", new Object[0]);
                    me.end(false);
                    break;
                case "thinking":
                    me.startReplaceGroup(-1505106437);
                    statusText = I18n.tr("Thinking together\u2026", new Object[0]);
                    me.end(false);
                    break;
                default:
                    me.startReplaceGroup(-1505101166);
                    statusText = I18n.tr("Starting\u2026", new Object[0]);
                    me.end(false);
                    break;
            }
            TextFormat statusStyle = ((TypeScale) me.consume(typography)).titleMedium;
            LayoutRunner.Text(statusText, null, colorOf(4286692351L), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, statusStyle, me, 384, 0, 131066);
            Spacers.spacer(me, Modifiers.height(modifier, 12.0f));
            // Transcript column: weight 1 so it fills the rest, 28 of horizontal padding, and its
            // own remembered scroll state, so long text scrolls instead of pushing the controls
            // off screen.
            UiModifier ly4 = Scrolling.scrollable(MathUtils.paddingSymmetric(new LayoutWeightElement(1.0f, true).then(fillMaxWidth), 28.0f, 0.0f, 2), Scrolling.rememberScroll(me), true);
            MeasurePolicy transcriptPolicy = Columns.policy(top, centerHorizontally, me, 48);
            int transcriptKeyHash = Long.hashCode(me.compoundKeyHash);
            CompositionLocalMap transcriptLocalMap = me.currentLocalMap();

            UiModifier transcriptModifier = ModifierMaterializer.materialize(me, ly4);

            me.startNode();
            if (me.inserting) {
                me.createNode(nodeFactory);
            } else {
                me.useNode();
            }
            NodeUpdater.set(setPolicy, me, transcriptPolicy);
            NodeUpdater.set(setLocalMap, me, transcriptLocalMap);
            NodeUpdater.setKeyHash(transcriptKeyHash, me, setKeyHash, me);
            NodeUpdater.set(setModifier, me, transcriptModifier);
            // The heard words show only when non-empty, wrapped in curly quotes. The empty branch
            // still opens a group with its own key, so both branches keep the slot table balanced.
            if (((String) heard.getValue()).length() > 0) {
                me.startReplaceGroup(120734227);
                String quoted = "\u201c" + (String) heard.getValue() + "\u201d";
                TextFormat heardStyle = ((TypeScale) me.consume(typography)).bodyLarge;
                LayoutRunner.Text(quoted, null, colorOf(4294178035L), 0L, null, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, heardStyle, me, 384, 0, 130042);
            } else {
                me.startReplaceGroup(120846664);
            }
            me.end(false);

            ChatReply lastReply;
            String text;
            // The reply text is the current draft of the last assistant turn. Any null along the
            // way becomes the empty string.
            if (lastTurn != null && (lastReply = lastTurn.currentDraft()) != null) {
                text = lastReply.getText();
            } else {
                text = null;
            }
            String replyText = "";
            if (text != null) {
                replyText = text;
            }
            // The reply is hidden while listening, so the words being spoken by the user replace
            // it. In every other status it shows, after SpeechEngine.spokenText is applied, with
            // the same two-group balance as the heard text.
            if (replyText.length() > 0 && !kotlin.jvm.internal.Intrinsics.areEqual((String) status.getValue(), "listening")) {
                me.startReplaceGroup(120973857);
                Spacers.spacer(me, Modifiers.height(modifier, 14.0f));
                String spoken = SpeechEngine.spokenText(replyText);
                TextFormat replyStyle = ((TypeScale) me.consume(typography)).bodyMedium;
                LayoutRunner.Text(spoken, null, colorOf(4288782762L), 0L, null, 0L, null, new TextAlign(3), 0L, 2, false, 8, 0, replyStyle, me, 384, 24960, 109562);
                me.end(false);
            } else {
                me.startReplaceGroup(121226600);
                me.end(false);
            }

            // Any non-empty error from startEffect, startListening or voiceError shows under the
            // transcript until startListening clears it.
            if (((String) error.getValue()).length() > 0) {
                me.startReplaceGroup(121267892);
                Spacers.spacer(me, Modifiers.height(modifier, 12.0f));
                String errorText = (String) error.getValue();
                TextFormat errorStyle = ((TypeScale) me.consume(typography)).bodySmall;
                LayoutRunner.Text(errorText, null, colorOf(4294941852L), 0L, null, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, errorStyle, me, 384, 0, 130042);
            } else {
                me.startReplaceGroup(121410120);
            }
            me.end(false);

            // Pending cards appear only when the filtered list has entries. The row content is a
            // remembered restartable lambda over this pass's list.
            if (!pending.isEmpty()) {
                me.startReplaceGroup(121456806);
                Spacers.spacer(me, Modifiers.height(modifier, 16.0f));
                FlowRows.FlowRow(null, Arrangements.CENTER, Arrangements.TOP, null, 0, 0, RestartableComposableLambda.remember(473210414, true, pendingActions(pending), me), me, 56, 1);
                me.end(false);
            } else {
                me.startReplaceGroup(121704744);
                me.end(false);
            }

            // Closes the transcript column. The controls row that follows is a sibling of it
            // inside the screen column.
            me.end(true);
            UiModifier ly5 = MathUtils.padding(modifier, 20.0f);
            // The two buttons are spaced 24 apart, and both are vertically centred in the row.
            MeasurePolicy controlsPolicy = Rows.policy(new SpacedArrangement(24.0f, new ArrangementAlign((byte) 0)), centerVertically, me, 54);
            int controlsKeyHash = Long.hashCode(me.compoundKeyHash);
            CompositionLocalMap controlsLocalMap = me.currentLocalMap();

            UiModifier controlsModifier = ModifierMaterializer.materialize(me, ly5);

            me.startNode();
            if (me.inserting) {
                me.createNode(nodeFactory);
            } else {
                me.useNode();
            }
            NodeUpdater.set(setPolicy, me, controlsPolicy);
            NodeUpdater.set(setLocalMap, me, controlsLocalMap);
            NodeUpdater.setKeyHash(controlsKeyHash, me, setKeyHash, me);
            NodeUpdater.set(setModifier, me, controlsModifier);
            // The icon and label use the same rule: listening shows Pause, and every other status
            // shows the microphone and Talk. Either way the tap goes to tapAction, which decides
            // what to do.
            Object talkIcon = kotlin.jvm.internal.Intrinsics.areEqual((String) status.getValue(), "listening") ? IconLibrary.pauseIcon.getValue() : IconLibrary.micIcon.getValue();
            String talkLabel;
            if (kotlin.jvm.internal.Intrinsics.areEqual((String) status.getValue(), "listening")) {
                me.startReplaceGroup(-2003162935);
                talkLabel = I18n.tr("Pause", new Object[0]);
            } else {
                me.startReplaceGroup(-2003162424);
                talkLabel = I18n.tr("Talk", new Object[0]);
            }
            me.end(false);
            boolean talkChanged = me.changedInstance(engine) | me.changedInstance(context) | me.changedInstance(chat);
            Object onTalk = me.rememberedValue();
            if (talkChanged || onTalk == empty) {
                onTalk = tapAction(engine, chat, status, context, active, error, heard);
                me.updateRememberedValue(onTalk);
            }
            ActionButton(talkIcon, talkLabel, (Function0) onTalk, me, 0);

            Object chatIcon = IconLibrary.chatIcon.getValue();
            String chatLabel = I18n.tr("Show the chat", new Object[0]);
            boolean chatChanged = me.changedInstance(engine) | me.changedInstance(chat);
            Object onShowChat = me.rememberedValue();
            if (chatChanged || onShowChat == empty) {
                // Kind 2 is the only exit that calls ShareHelper.navigate to the chat route, after
                // the session has been stopped.
                onShowChat = exitAction(engine, chat, active, (byte) 2);
                me.updateRememberedValue(onShowChat);
            }
            ActionButton(chatIcon, chatLabel, (Function0) onShowChat, me, 0);

            // The two closing calls end the controls row and then the outer screen column.
            me.end(true);
            me.end(true);
        } else {
            me.skipToGroupEnd();
        }
        ScopeUpdate scope = me.endRestartGroup();
        if (scope != null) {
            scope.block = (Function2) (c, changed) -> {
                Content(i | 1, (ComposeContext) c);
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * Draws the round 240 orb that shows the status, with a status icon in the centre. The whole
     * orb is clickable and calls the given tap callback.
     */
    public static final void Orb(String str, float f, Function0 layoutModifier, ComposeContext me, int i) {
        me.startRestartGroup(-1607723718);
        // Each parameter adds two bits: 4, 32 or 256 when it changed, or 2, 16 or 128 when it did
        // not. The mask 0x93 keeps bit 0 and the three unchanged bits. It equals 146 only when all
        // three parameters are unchanged and bit 0 is clear, so any change or a forced restart (i
        // | 1) makes the body run.
        int dirty = i | (me.changed(str) ? 4 : 2) | (me.changedFloat(f) ? 32 : 16) | (me.changedInstance(layoutModifier) ? 256 : 128);
        if (me.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Object transition = Animations.rememberInfiniteTransition("orb", me, 0);
            // With Animations off (Settings > General) each animation rests at its end.
            boolean motion = AstroApp.instance.getPrefs().motion.get();
            // With motion on, spin runs from 0 to 6.2832, roughly a full turn in radians. It takes
            // 1400 ms per cycle while thinking and 5000 ms otherwise. With motion off, start and
            // end are equal, so the value never moves.
            State spin = Animations.animateFloat(transition, motion ? 0.0f : 6.2832f, 6.2832f, Animations.infiniteRepeatable(Animations.tween(kotlin.jvm.internal.Intrinsics.areEqual(str, "thinking") ? 1400 : 5000, 0, null)), "spin", me, 29112, 0);
            // breathe cycles between 0.94 and 1.04 every 1800 ms when motion is on, and stays at
            // 1.04 when it is off.
            State breathe = Animations.animateFloat(transition, motion ? 0.94f : 1.04f, 1.04f, Animations.infiniteRepeatable(Animations.tween(1800, 0, null)), "b", me, 29112, 0);
            // The pulse target follows the status. While listening it is the live level f; while
            // speaking it is the fixed 0.45; in any other status it is 0. The 120 ms tween smooths
            // the level jumps, and it drops to 0 ms when motion is off.
            State pulse = Animations.animateFloatAsState(kotlin.jvm.internal.Intrinsics.areEqual(str, "listening") ? f : kotlin.jvm.internal.Intrinsics.areEqual(str, "speaking") ? 0.45f : 0.0f, Animations.tween(motion ? 120 : 0, 0, null), me, 3120, 20);
            UiModifier ly = Clipping.clip(Modifiers.size(EmptyModifier.INSTANCE, 240.0f), Shapes.circle);
            // The clip comes before the clickable, so the circle shape also limits where the orb
            // can be tapped.
            UiModifier ly2 = Clicks.clickable(ly, false, null, null, layoutModifier, 15);
            MeasurePolicy boxPolicy = Boxes.policy(Alignments.CENTER, false);
            int keyHash = Long.hashCode(me.compoundKeyHash);
            CompositionLocalMap localMap = me.currentLocalMap();
            UiModifier boxModifier = ModifierMaterializer.materialize(me, ly2);
            me.startNode();
            if (me.inserting) {
                me.createNode(UiNode.CONSTRUCTOR);
            } else {
                me.useNode();
            }
            NodeUpdater.set(UiNode.SET_MEASURE_POLICY, me, boxPolicy);
            NodeUpdater.set(UiNode.SET_LOCALS, me, localMap);
            Integer boxedKeyHash = keyHash;
            NodeUpdater.set(UiNode.SET_KEY_HASH, me, boxedKeyHash);
            NodeUpdater.applyKeyHash(me);
            NodeUpdater.set(UiNode.SET_MODIFIER, me, boxModifier);
            UiModifier fillMaxSize = Modifiers.FILL_SIZE;
            // (dirty & 0xe) == 4 is true exactly when str was reported changed, so the draw lambda
            // is rebuilt when the status text or any of the three animated states changes.
            boolean drawChanged = me.changed(breathe) | me.changed(pulse) | me.changed(spin) | ((dirty & 0xe) == 4);
            Object onDraw = me.rememberedValue();
            if (drawChanged || onDraw == Composer.Companion.getEmpty()) {
                onDraw = orbDrawing(str, breathe, pulse, spin);
                me.updateRememberedValue(onDraw);
            }
            Spacers.spacer(me, DrawModifiers.drawBehind(fillMaxSize, (Function1) onDraw));
            Object icon;
            // Statuses with no case of their own, paused and idle, get the idle icon.
            switch (str) {
                case "thinking":
                    icon = IconLibrary.thinkingIcon.getValue();
                    break;
                case "listening":
                    icon = IconLibrary.micIcon.getValue();
                    break;
                case "speaking":
                    icon = IconLibrary.speakerIcon.getValue();
                    break;
                default:
                    icon = IconLibrary.idleIcon.getValue();
                    break;
            }
            AgentUiKt.Icon(icon, null, null, colorOf(4279898384L), 40.0f, me, 27696, 4);
            me.end(true);
        } else {
            me.skipToGroupEnd();
        }
        ScopeUpdate scope = me.endRestartGroup();
        if (scope != null) {
            scope.block = (Function2) (c, changed) -> {
                Orb(str, f, layoutModifier, (ComposeContext) c, i | 1);
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * A round 56 icon button with a small label under it. The circle is the click target, while
     * the label is not clickable.
     */
    public static final void ActionButton(Object iconPainter, String str, Function0 layoutModifier, ComposeContext me, int i) {
        me.startRestartGroup(-634327897);
        // Uses the same bit layout as Orb: 4/2 for the icon, 32/16 for the label and 256/128 for
        // the callback.
        int dirty = i | (me.changed(iconPainter) ? 4 : 2) | (me.changed(str) ? 32 : 16) | (me.changedInstance(layoutModifier) ? 256 : 128);
        if (me.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Alignment centerHorizontally = Alignments.CENTER_HORIZONTALLY;
            MeasurePolicy columnPolicy = Columns.policy(Arrangements.TOP, centerHorizontally, me, 48);
            int keyHash = Long.hashCode(me.compoundKeyHash);
            CompositionLocalMap localMap = me.currentLocalMap();
            UiModifier modifier = EmptyModifier.INSTANCE;

            UiModifier columnModifier = ModifierMaterializer.materialize(me, modifier);

            me.startNode();
            boolean inserting = me.inserting;
            Function0 nodeFactory = UiNode.CONSTRUCTOR;
            if (inserting) {
                me.createNode(nodeFactory);
            } else {
                me.useNode();
            }
            Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, me, columnPolicy);
            Function2 setLocalMap = UiNode.SET_LOCALS;
            NodeUpdater.set(setLocalMap, me, localMap);
            Integer boxedKeyHash = keyHash;
            Function2 setKeyHash = UiNode.SET_KEY_HASH;
            NodeUpdater.set(setKeyHash, me, boxedKeyHash);
            NodeUpdater.applyKeyHash(me);
            Function2 setModifier = UiNode.SET_MODIFIER;
            NodeUpdater.set(setModifier, me, columnModifier);
            // The size comes first, then the circular clip, then the background and then the
            // clickable. The background is therefore painted inside the circle, and taps register
            // only within it.
            UiModifier ly = Clicks.clickable(SnapshotLock.background(Clipping.clip(Modifiers.size(modifier, 56.0f), Shapes.circle), colorOf(587202559L), AgentUiKt.RECTANGLE), false, null, null, layoutModifier, 15);
            MeasurePolicy boxPolicy = Boxes.policy(Alignments.CENTER, false);
            int boxKeyHash = Long.hashCode(me.compoundKeyHash);
            CompositionLocalMap boxLocalMap = me.currentLocalMap();

            UiModifier boxModifier = ModifierMaterializer.materialize(me, ly);

            me.startNode();
            if (me.inserting) {
                me.createNode(nodeFactory);
            } else {
                me.useNode();
            }
            NodeUpdater.set(setPolicy, me, boxPolicy);
            NodeUpdater.set(setLocalMap, me, boxLocalMap);
            NodeUpdater.setKeyHash(boxKeyHash, me, setKeyHash, me);
            NodeUpdater.set(setModifier, me, boxModifier);
            // dirty & 0xe passes the icon's change bits and dirty & 0x70 passes the label's, at
            // the positions of Icon's first two parameters. The added constant carries flags for
            // the fixed arguments.
            AgentUiKt.Icon(iconPainter, str, null, colorOf(4294178035L), 24.0f, me, dirty & 0xe | 0x6c00 | dirty & 0x70, 4);
            me.end(true);
            Spacers.spacer(me, Modifiers.height(modifier, 6.0f));
            TextFormat layoutConstraints = ((TypeScale) me.consume(TypographyLocal.LOCAL)).labelSmall;
            // dirty >> 3 & 0xe moves the label's bits into the first-parameter position for Text.
            // For example, a changed label sets 32, and 32 >> 3 gives 4, which Text reads as its
            // text having changed.
            LayoutRunner.Text(str, null, colorOf(4288782762L), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, layoutConstraints, me,
                    dirty >> 3 & 0xe | 0x180, 0, 131066);
            me.end(true);
        } else {
            me.skipToGroupEnd();
        }
        ScopeUpdate scope = me.endRestartGroup();
        if (scope != null) {
            scope.block = (Function2) (c, changed) -> {
                ActionButton(iconPainter, str, layoutModifier, (ComposeContext) c, i | 1);
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * Ends the voice session. Active is set false first, so any startListening call that follows
     * returns at its first check until tapAction sets active true again. The recognizer and the
     * voice are then stopped, a running chat job is cancelled only while the chat is busy, and the
     * app-wide loading flag is cleared.
     */
    public static final void stopListening(SpeechEngine engine, ChatViewModel chat, MutableState active) {
        Boolean inactive = Boolean.FALSE;
        active.setValue(inactive);
        engine.stopRecognition();
        engine.stopSpeaking();
        if (chat.isBusy()) {
            Job job = chat.getJob();
            if (job != null) {
                job.cancel(null);
            }
        }
        AstroApp.instance.getUi().loading.setValue(inactive);
    }

    /**
     * Starts a recognition pass when the session is active and the microphone permission is
     * granted (checkSelfPermission returns 0). It clears the old error and heard words before
     * setting listening, so the screen never shows a stale error next to a new pass.
     */
    public static final void startListening(ChatViewModel chat, MutableState active, MutableState status, MutableState error, SpeechEngine engine, MutableState heard, Context context) {
        if (!(Boolean) active.getValue()) {
            return;
        }
        if (context.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
            error.setValue("");
            heard.setValue("");
            status.setValue("listening");
            String language = AstroApp.instance.getPrefs().language.get();
            String locale;
            // The app language chosen in prefs maps to a recognizer locale. English gives "en-US",
            // Arabic gives "ar" and French gives "fr-FR". Any other setting falls back to the
            // system language.
            switch (language) {
                case "English":
                    locale = "en-US";
                    break;
                case "Arabic":
                    locale = "ar";
                    break;
                case "French":
                    locale = "fr-FR";
                    break;
                default:
                    // no known app language: follow the system language
                    String systemLanguage = Locale.getDefault().getLanguage();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(systemLanguage, "fr")) {
                        locale = "fr-FR";
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(systemLanguage, "ar")) {
                        locale = "ar";
                    } else {
                        // Only French and Arabic system languages get a locale; any other system
                        // language passes null to the engine.
                        locale = null;
                    }
                    break;
            }
            // Three callbacks are wired in: partial words go into heard, a final result goes to
            // ChatResponseHandler with all the shared state, and an error message goes to
            // voiceError, which pauses the session.
            engine.startListening(locale, partialTranscript(heard), new ChatResponseHandler(chat, active, status, heard, engine, error, context), voiceError(error, status));
            return;
        }
        // The permission can only be requested from an Activity, with request code 1. With any
        // other context, only the message below is shown.
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1);
        }
        // Without permission the session pauses with an explanation. From paused, a tap on the orb
        // or on Talk calls this method again.
        status.setValue("paused");
        String message = I18n.tr("Voice input needs the microphone permission.");
        error.setValue(message);
    }
    /** A Compose color (ARGB in the high 32 bits) from an ARGB value. */
    static long colorOf(long argb) {
        // Only the low 32 bits of argb are kept, then moved into the high half. For example,
        // 0x11223344 becomes 0x1122334400000000, with the low half zero.
        return (argb & 0xFFFFFFFFL) << 32;
    }

    /** On entering the screen: listens at once, or says why it can't. */
    static Function2 startEffect(SpeechEngine engine, Context context, MutableState active, MutableState status, MutableState error,
                                 MutableState heard, ChatViewModel chat) {
        return (scope, continuation) -> {
            // If the device has no recognizer, the session pauses with a message, and
            // startListening is never called.
            if (!SpeechRecognizer.isRecognitionAvailable(context)) {
                status.setValue("paused");
                error.setValue(I18n.tr("Speech recognition isn't available on this device."));
            } else {
                startListening(chat, active, status, error, engine, heard, context);
            }
            return Unit.INSTANCE;
        };
    }

    /** On leaving the screen: the session ends, the microphone and the voice stop. */
    static Function1 disposeEffect(SpeechEngine engine, MutableState active) {
        // The first call returns a Runnable, and the disposableEffect call site sets it to run
        // when the screen leaves. Unlike stopListening, it leaves the chat job and the loading
        // flag as they are.
        return scope -> (Runnable) () -> {
            active.setValue(Boolean.FALSE);
            engine.stopRecognition();
            engine.stopSpeaking();
        };
    }

    /** Back (0), Close (1) and Show the chat (2): ends the session; 2 also goes to the chat. */
    static Function0 exitAction(SpeechEngine engine, ChatViewModel chat, MutableState active, byte kind) {
        // Every kind stops the session first. For example, kind 2 stops listening, cancels a busy
        // chat job, clears loading and then navigates to "chat", while kinds 0 and 1 stop only.
        return () -> {
            stopListening(engine, chat, active);
            if (kind == 2) {
                ShareHelper.navigate(AstroApp.instance.getUi(), "chat");
            }
            return Unit.INSTANCE;
        };
    }

    /** Follows the chat and the voice: "thinking" while an answer is on its way, "speaking" while it is read aloud. */
    static Function2 replyEffect(ChatViewModel chat, SpeechEngine engine, MutableState status) {
        return (scope, continuation) -> {
            // Speaking is checked before busy, so while the voice is reading and the chat is also
            // busy, status shows speaking. When neither holds, status is left unchanged.
            if ((Boolean) engine.isSpeaking.getValue()) {
                status.setValue("speaking");
            } else if (chat.isBusy()) {
                status.setValue("thinking");
            }
            return Unit.INSTANCE;
        };
    }

    /**
     * The orb and Talk/Pause: while listening it pauses; while speaking it interrupts the voice and
     * listens; when paused (or starting) it listens. A tap while thinking does nothing.
     */
    static Function0 tapAction(SpeechEngine engine, ChatViewModel chat, MutableState status, Context context, MutableState active,
                               MutableState error, MutableState heard) {
        // Example: status "speaking" stops the voice, sets active true and calls startListening,
        // which sets listening if the permission is granted. Setting active is needed because an
        // exit or a dispose may have cleared it, and startListening would otherwise return at
        // once.
        return () -> {
            String now = (String) status.getValue();
            if (now.equals("listening")) {
                engine.stopRecognition();
                status.setValue("paused");
            } else if (!now.equals("thinking")) {
                engine.stopSpeaking();
                active.setValue(Boolean.TRUE);
                startListening(chat, active, status, error, engine, heard, context);
            }
            return Unit.INSTANCE;
        };
    }

    /** The actions of the last reply that wait for the user, as action cards. */
    static Function3 pendingActions(List pending) {
        return (scope, c, changed) -> {
            // Cards are rendered in list order, each with 0 change flags.
            for (Object action : pending) {
                ChatComposables.renderActionCard((ActionEntry) action, (ComposeContext) c, 0);
            }
            return Unit.INSTANCE;
        };
    }

    /** The orb's drawing reads the animated values; the stand-in canvas draws nothing. */
    static Function1 orbDrawing(String status, State breathe, State pulse, State spin) {
        return drawScope -> {
            breathe.getValue();
            pulse.getValue();
            spin.getValue();
            return Unit.INSTANCE;
        };
    }

    /** The words heard so far. */
    static Function1 partialTranscript(MutableState heard) {
        return text -> {
            // Each partial result replaces heard rather than appending to it, so the quote on
            // screen always shows the latest recognized words.
            heard.setValue(text);
            return Unit.INSTANCE;
        };
    }

    /** A recognizer error: shown, and the session pauses. */
    static Function1 voiceError(MutableState error, MutableState status) {
        return message -> {
            // The message is stored as given. Because status becomes paused, the next tap goes to
            // tapAction's listening branch and startListening clears the message.
            error.setValue(message);
            status.setValue("paused");
            return Unit.INSTANCE;
        };
    }
}

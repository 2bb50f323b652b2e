package unnamed;

import android.content.Context;

import io.github.dranelin.astroai.AstroApp;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Compose UI for live voice mode, written as direct composer calls. Slot reads and group starts
 * must happen in the same order on every pass.
 */
public abstract class VoiceScreen {
    public static final int ZERO = 0;

    static {
        SizeModifiers.wrapContentSize(ModifierRoot.INSTANCE, 0.0F, 0.0F, 2);
    }

    /**
     * Full-screen column holding a header, the orb, the transcript and a controls row.
     */
    public static final void Content(int i, ComposeContext me) {
        me.startRestartGroup(1039706926);
        if (me.shouldExecute(i & 1, i != 0)) {
            AstroApp app = AstroApp.instance;
            ChatViewModel chat = AppKt.app().chatViewModel();
            SpeechEngine engine = AppKt.app().speechEngine();
            Context context = (Context) me.consume(ErrorThrower.localContext);
            EmptyMarker empty = ComposerDefaults.EMPTY;

            // Remembered slots are read by position, so the four states must keep the order
            // status, heard, error, active on every pass. Swapping two would hand one state's
            // object to another.
            Object statusSlot = me.rememberedValue();
            if (statusSlot == empty) {
                // Starts at "idle", which the status text shows as "Starting…" and the orb as the
                // idle icon.
                statusSlot = StateFactory.mutableStateOf("idle");
                me.updateRememberedValue(statusSlot);
            }
            MutableState status = (MutableState) statusSlot;

            Object heardSlot = me.rememberedValue();
            if (heardSlot == empty) {
                heardSlot = StateFactory.mutableStateOf("");
                me.updateRememberedValue(heardSlot);
            }
            MutableState heard = (MutableState) heardSlot;

            Object errorSlot = me.rememberedValue();
            if (errorSlot == empty) {
                errorSlot = StateFactory.mutableStateOf("");
                me.updateRememberedValue(errorSlot);
            }
            MutableState error = (MutableState) errorSlot;

            Object activeSlot = me.rememberedValue();
            if (activeSlot == empty) {
                // Starts true so the first startListening call proceeds; stopListening sets it
                // false.
                activeSlot = StateFactory.mutableStateOf(Boolean.TRUE);
                me.updateRememberedValue(activeSlot);
            }
            MutableState active = (MutableState) activeSlot;

            // The non-short-circuit | makes every changedInstance call run, since each one reads a
            // slot. With || a true first operand would skip later reads and shift every following
            // slot.
            boolean startChanged = me.changedInstance(engine) | me.changedInstance(context) | me.changedInstance(chat);
            Object startEffect = me.rememberedValue();
            if (startChanged || startEffect == empty) {
                startEffect = new VoiceStartEffect(engine, context, active, status, error, heard, chat, null);
                me.updateRememberedValue(startEffect);
            }
            Unit unit = Unit.INSTANCE;
            // Keyed only on Unit, so the start effect is launched once when the screen enters
            // composition, not each time the block is rebuilt.
            MathUtils.launchedEffect((ContextSwitcher) startEffect, me, unit);

            boolean disposeChanged = me.changedInstance(engine);
            Object onDispose = me.rememberedValue();
            if (disposeChanged || onDispose == empty) {
                onDispose = new RequestHandler(engine, active, (byte) 22);
                me.updateRememberedValue(onDispose);
            }
            MathUtils.disposableEffect(unit, (Mapper) onDispose, me);

            boolean backChanged = me.changedInstance(engine) | me.changedInstance(chat);
            Object onBack = me.rememberedValue();
            if (backChanged || onBack == empty) {
                onBack = new VoiceExitAction(engine, chat, active, (byte) 0);
                me.updateRememberedValue(onBack);
            }
            // Back, the close button and "Show the chat" all build VoiceExitAction from engine,
            // chat and active, differing only in the trailing selector 0, 1 or 2.
            BackHandlers.backHandler(false, (LayoutModifier) onBack, me, 0, 1);

            Boolean busy = chat.isBusy();
            Boolean speaking = (Boolean) engine.isSpeaking.getValue();
            boolean replyChanged = me.changedInstance(chat) | me.changedInstance(engine);
            Object replyEffect = me.rememberedValue();
            if (replyChanged || replyEffect == empty) {
                replyEffect = new SpeakReplyEffect(chat, engine, status, null, (byte) 16);
                me.updateRememberedValue(replyEffect);
            }
            // Keyed on the busy and speaking pair, so the reply effect restarts whenever either
            // one flips.
            MathUtils.launchedEffectPair(busy, speaking, (ContextSwitcher) replyEffect, me);

            // Only an assistant turn counts. When the user spoke last, lastTurn is null and no
            // reply text or pending actions are shown.
            ChatTurn lastTurn = (ChatTurn) CollectionUtils.lastOrNull((SlotList) chat.messages);
            if (lastTurn == null || !AgentUiKt.areEqual(lastTurn.role, "assistant")) {
                lastTurn = null;
            }

            // Collects the actions of that reply whose status is "pending". Any null along the way
            // leaves the empty list, so the later isEmpty check never sees null.
            List pending = null;
            if (lastTurn != null) {
                ChatReply reply = lastTurn.reply();
                if (reply != null) {
                    SlotList actions = reply.actions;
                    if (actions != null) {
                        ArrayList filtered = new ArrayList();
                        ListIterator iterator = actions.listIterator();
                        while (iterator.hasNext()) {
                            Object action = iterator.next();
                            if (AgentUiKt.areEqual(((ChatMessage) action).status(), "pending")) {
                                filtered.add(action);
                            }
                        }
                        pending = filtered;
                    }
                }
            }
            if (pending == null) {
                pending = EmptyListHolder.INSTANCE;
            }

            FillModifier fillMaxSize = SizeModifiers.fillMaxSize;
            UnitConstants[] colors = new UnitConstants[2];
            long startColor = ProbeRunner.colorOf(4278848012L);
            colors[0] = new UnitConstants(startColor);
            long endColor = ProbeRunner.colorOf(4279898384L);
            colors[1] = new UnitConstants(endColor);
            List colorList = ArrayUtils.listOf(colors);
            // gradient offsets are two floats packed into one long: x in the high bits, y in the low bits
            long startX = Float.floatToRawIntBits(0.0F);
            int startY = Float.floatToRawIntBits(0.0F);
            long endX = Float.floatToRawIntBits(0.0F);
            // An end y of positive infinity makes the gradient run top to bottom over the whole
            // height. Packed, the start is 0L and the end is 0L<<32 | 0x7F800000.
            int endY = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
            // Each y int is masked with 0xffffffffL so a negative float's set top bit does not
            // sign-extend over the x half.
            TextOptions ly = ModifierExtensions.navigationBarsPadding(ModifierExtensions.statusBarsPadding(ModifierExtensions.background(fillMaxSize,
                    new IconSet(colorList, startY & 0xffffffffL | startX << 32,
                    endX << 32 | endY & 0xffffffffL))));
            Object sourceSlot = me.rememberedValue();
            if (sourceSlot == empty) {
                sourceSlot = new Completion();
                me.updateRememberedValue(sourceSlot);
            }
            Completion completion = (Completion) sourceSlot;

            // The background handler captures nothing, so it is remembered once with no keys.
            Object backgroundClick = me.rememberedValue();
            if (backgroundClick == empty) {
                backgroundClick = new Launcher((byte) 4);
                me.updateRememberedValue(backgroundClick);
            }
            TextOptions ly2 = Delay.clickableWith(ly, completion, null, false, null, (LayoutModifier) backgroundClick, 28);

            HorizontalAlignment centerHorizontally = ContextKeyJob.centerHorizontally;
            ArrangementSpec top = Arrangements.top;
            ColumnPolicy columnPolicy = Transitions.columnPolicy(top, centerHorizontally, me, 48);
            int keyHash = Long.hashCode(me.compoundKeyHash);
            LocalMap localMap = me.currentLocalMap();

            TextOptions screenModifier = ModifierMaterializer.materialize(me, ly2);

            StateConstants.Companion.getClass();
            // Every layout node below follows one sequence: read key hash and local map,
            // materialize the modifier, create or reuse the node, then set policy, local map, key
            // hash and modifier.
            me.startNode();
            boolean inserting = me.inserting;
            Launcher nodeFactory = NodeFactories.nodeConstructor;
            if (inserting) {
                me.createNode(nodeFactory);
            } else {
                me.useNode();
            }
            ComposeLambda setPolicy = ContextKeyJob.setPolicy;
            Updater.set(setPolicy, me, columnPolicy);
            ComposeLambda setLocalMap = ContextKeyJob.setLocalMap;
            Updater.set(setLocalMap, me, localMap);
            Integer boxedKeyHash = keyHash;
            ComposeLambda setKeyHash = ContextKeyJob.setKeyHash;
            Updater.set(setKeyHash, me, boxedKeyHash);
            Updater.reconcileKeyHash(me);
            ComposeLambda setModifier = ContextKeyJob.setModifier;
            Updater.set(setModifier, me, screenModifier);

            FillModifier fillMaxWidth = SizeModifiers.fillMaxWidth;
            TextOptions ly3 = MathUtils.padding(fillMaxWidth, 8.0F);
            VerticalAlignment centerVertically = ContextKeyJob.centerVertically;
            RowPolicy headerPolicy = RowPolicies.rowPolicy(Arrangements.start, centerVertically, me, 48);
            int headerKeyHash = Long.hashCode(me.compoundKeyHash);
            LocalMap headerLocalMap = me.currentLocalMap();

            TextOptions headerModifier = ModifierMaterializer.materialize(me, ly3);

            me.startNode();
            if (me.inserting) {
                me.createNode(nodeFactory);
            } else {
                me.useNode();
            }
            Updater.set(setPolicy, me, headerPolicy);
            Updater.set(setLocalMap, me, headerLocalMap);
            MessageFormatter.setKeyHash(headerKeyHash, me, setKeyHash, me);
            Updater.set(setModifier, me, headerModifier);
            TextOptions titleArea = MathUtils.paddingEach(new FloatFlagElement(1.0f, true), 12.0f, 0.0f, 0.0f, 0.0f, 14);

            ColumnPolicy titlePolicy = Transitions.columnPolicy(top, ContextKeyJob.start, me, 0);
            int titleKeyHash = Long.hashCode(me.compoundKeyHash);
            LocalMap titleLocalMap = me.currentLocalMap();

            TextOptions titleModifier = ModifierMaterializer.materialize(me, titleArea);

            me.startNode();
            if (me.inserting) {
                me.createNode(nodeFactory);
            } else {
                me.useNode();
            }
            Updater.set(setPolicy, me, titlePolicy);
            Updater.set(setLocalMap, me, titleLocalMap);
            MessageFormatter.setKeyHash(titleKeyHash, me, setKeyHash, me);
            Updater.set(setModifier, me, titleModifier);

            String title = Continuations.localize("Live voice", new Object[0]);
            LocalKey typography = TypographyLocals.localTypography;
            LayoutConstraints titleStyle = ((TypeScale) me.consume(typography)).titleLarge;
            LayoutRunner.text(title, null, ProbeRunner.colorOf(4294178035L), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, me, 384, 0, 131066);

            AstroApp appInstance = AstroApp.instance;
            String modelName;
            // The "brain" setting shows the registry's description of its minds instead of a model
            // display name.
            if (AgentUiKt.areEqual(AppKt.app().settings().model.current(), "brain")) {
                AppUtils registry = BrainRegistry.Companion;
                modelName = AppUtils.describeMinds(AppKt.app(), true);
            } else {
                modelName = ChatComposables.modelDisplayName(AppKt.app().settings().model.current());
            }
            LayoutConstraints modelStyle = ((TypeScale) me.consume(typography)).labelSmall;
            LayoutRunner.text(modelName, null, ProbeRunner.colorOf(4288782762L), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, modelStyle, me, 384, 0, 131066);

            // Closes the title column; the close button below sits in the header row.
            me.end(true);
            IconSet iconSet = IconLibrary.baseIcons;
            IconPainter closeIcon = IconLibrary.closeIcon();
            String closeLabel = Continuations.localize("Close", new Object[0]);
            boolean closeChanged = me.changedInstance(engine) | me.changedInstance(chat);
            Object onClose = me.rememberedValue();
            if (closeChanged || onClose == empty) {
                onClose = new VoiceExitAction(engine, chat, active, (byte) 1);
                me.updateRememberedValue(onClose);
            }
            AgentUiKt.iconButton(closeIcon, closeLabel, (LayoutModifier) onClose, null, ProbeRunner.colorOf(4294178035L), false, 0.0f, me, 24576, 104);

            // Closes the header row.
            me.end(true);
            ModifierRoot modifier = ModifierRoot.INSTANCE;
            // Shares the column's free height with the transcript's weight of 1 at 0.6 to 1. With
            // 800 px left over, the gap above the orb gets 300 and the transcript 500.
            Spacers.spacer(me, LayoutWeights.weight(modifier, 0.6f));

            String currentStatus = (String) status.getValue();
            float level = engine.rmsLevel.current();

            boolean orbChanged = me.changedInstance(engine) | me.changedInstance(context) | me.changedInstance(chat);
            Object onOrbTap = me.rememberedValue();
            if (orbChanged || onOrbTap == empty) {
                // Same class as the Talk button's handler but with a different argument order.
                // Keep each call matched to its constructor.
                onOrbTap = new VoiceTapAction(engine, chat, status, context, active, error, heard);
                me.updateRememberedValue(onOrbTap);
            }
            Orb(currentStatus, level, (LayoutModifier) onOrbTap, me, 0);

            Spacers.spacer(me, SizeModifiers.height(modifier, 28.0f));

            String statusText;
            // Each branch has its own replace group key so its slots stay apart from the others.
            // "idle" and any unknown status fall to default.
            switch ((String) status.getValue()) {
                case "speaking":
                    me.startReplaceGroup(-1505104700);
                    statusText = Continuations.localize("Speaking \u00b7 tap to interrupt", new Object[0]);
                    me.end(false);
                    break;
                case "listening":
                    me.startReplaceGroup(-1505107917);
                    statusText = Continuations.localize("Listening\u2026", new Object[0]);
                    me.end(false);
                    break;
                case "paused":
                    me.startReplaceGroup(-1505102755);
                    statusText = Continuations.localize("Paused \u00b7 tap to talk", new Object[0]);
                    me.end(false);
                    break;
                case "thinking":
                    me.startReplaceGroup(-1505106437);
                    statusText = Continuations.localize("Thinking together\u2026", new Object[0]);
                    me.end(false);
                    break;
                default:
                    me.startReplaceGroup(-1505101166);
                    statusText = Continuations.localize("Starting\u2026", new Object[0]);
                    me.end(false);
                    break;
            }
            LayoutConstraints statusStyle = ((TypeScale) me.consume(typography)).titleMedium;
            LayoutRunner.text(statusText, null, UiConstants.accentColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, statusStyle, me, 384, 0, 131066);
            Spacers.spacer(me, SizeModifiers.height(modifier, 12.0f));
            TextOptions ly4 = AppKt.verticalScroll(MathUtils.paddingSymmetric(LayoutWeights.weight(fillMaxWidth, 1.0f), 28.0f, 0.0f, 2), AppKt.rememberScrollState(me), true);
            ColumnPolicy transcriptPolicy = Transitions.columnPolicy(top, centerHorizontally, me, 48);
            int transcriptKeyHash = Long.hashCode(me.compoundKeyHash);
            LocalMap transcriptLocalMap = me.currentLocalMap();

            TextOptions transcriptModifier = ModifierMaterializer.materialize(me, ly4);

            me.startNode();
            if (me.inserting) {
                me.createNode(nodeFactory);
            } else {
                me.useNode();
            }
            Updater.set(setPolicy, me, transcriptPolicy);
            Updater.set(setLocalMap, me, transcriptLocalMap);
            MessageFormatter.setKeyHash(transcriptKeyHash, me, setKeyHash, me);
            Updater.set(setModifier, me, transcriptModifier);
            // The empty branch still opens a group so both paths meet the single end(false) below.
            if (((String) heard.getValue()).length() > 0) {
                me.startReplaceGroup(120734227);
                String quoted = MessageFormatter.concat("\u201c", (String) heard.getValue(), "\u201d");
                LayoutConstraints heardStyle = ((TypeScale) me.consume(typography)).bodyLarge;
                LayoutRunner.text(quoted, null, ProbeRunner.colorOf(4294178035L), 0L, null, 0L, null, new ParagraphStyleKey(3), 0L, 0, false, 0, 0, heardStyle, me, 384, 0, 130042);
            } else {
                me.startReplaceGroup(120846664);
            }
            me.end(false);

            ChatReply lastReply;
            String text;
            if (lastTurn != null && (lastReply = lastTurn.reply()) != null) {
                text = lastReply.text();
            } else {
                text = null;
            }
            String replyText = "";
            if (text != null) {
                replyText = text;
            }
            // The previous reply is hidden while listening, and also when its text is null or
            // empty.
            if (replyText.length() > 0 && !AgentUiKt.areEqual((String) status.getValue(), "listening")) {
                me.startReplaceGroup(120973857);
                Spacers.spacer(me, SizeModifiers.height(modifier, 14.0f));
                AppKt.app().speechEngine();
                String spoken = SpeechEngine.spokenText(replyText);
                LayoutConstraints replyStyle = ((TypeScale) me.consume(typography)).bodyMedium;
                LayoutRunner.text(spoken, null, ProbeRunner.colorOf(4288782762L), 0L, null, 0L, null, new ParagraphStyleKey(3), 0L, 2, false, 8, 0, replyStyle, me, 384, 24960, 109562);
                me.end(false);
            } else {
                me.startReplaceGroup(121226600);
                me.end(false);
            }

            if (((String) error.getValue()).length() > 0) {
                me.startReplaceGroup(121267892);
                Spacers.spacer(me, SizeModifiers.height(modifier, 12.0f));
                String errorText = (String) error.getValue();
                LayoutConstraints errorStyle = ((TypeScale) me.consume(typography)).bodySmall;
                LayoutRunner.text(errorText, null, ProbeRunner.colorOf(4294941852L), 0L, null, 0L, null, new ParagraphStyleKey(3), 0L, 0, false, 0, 0, errorStyle, me, 384, 0, 130042);
            } else {
                me.startReplaceGroup(121410120);
            }
            me.end(false);

            if (!pending.isEmpty()) {
                me.startReplaceGroup(121456806);
                Spacers.spacer(me, SizeModifiers.height(modifier, 16.0f));
                ArrayUtils.wrapRow(UiConstants.arrangement.aligned(UiConstants.centerAlignment), ArrayUtils.composableLambda(473210414, new PendingActionsContent(pending, (byte) 1), me), me, 56);
                me.end(false);
            } else {
                me.startReplaceGroup(121704744);
                me.end(false);
            }

            // Closes the transcript column.
            me.end(true);
            TextOptions ly5 = MathUtils.padding(modifier, 20.0f);
            RowPolicy controlsPolicy = RowPolicies.rowPolicy(new SpacedArrangement(24.0f, new ErrorLog((byte) 0)), centerVertically, me, 54);
            int controlsKeyHash = Long.hashCode(me.compoundKeyHash);
            LocalMap controlsLocalMap = me.currentLocalMap();

            TextOptions controlsModifier = ModifierMaterializer.materialize(me, ly5);

            me.startNode();
            if (me.inserting) {
                me.createNode(nodeFactory);
            } else {
                me.useNode();
            }
            Updater.set(setPolicy, me, controlsPolicy);
            Updater.set(setLocalMap, me, controlsLocalMap);
            MessageFormatter.setKeyHash(controlsKeyHash, me, setKeyHash, me);
            Updater.set(setModifier, me, controlsModifier);
            // Icon and label both flip on "listening": Pause while listening, the mic and Talk
            // otherwise.
            IconPainter talkIcon = AgentUiKt.areEqual((String) status.getValue(), "listening") ? (IconPainter) IconLibrary.pauseIcon.getValue() : (IconPainter) IconLibrary.micIcon.getValue();
            String talkLabel;
            if (AgentUiKt.areEqual((String) status.getValue(), "listening")) {
                me.startReplaceGroup(-2003162935);
                talkLabel = Continuations.localize("Pause", new Object[0]);
            } else {
                me.startReplaceGroup(-2003162424);
                talkLabel = Continuations.localize("Talk", new Object[0]);
            }
            me.end(false);
            boolean talkChanged = me.changedInstance(engine) | me.changedInstance(context) | me.changedInstance(chat);
            Object onTalk = me.rememberedValue();
            if (talkChanged || onTalk == empty) {
                onTalk = new VoiceTapAction(engine, status, context, active, error, heard, chat);
                me.updateRememberedValue(onTalk);
            }
            ActionButton(talkIcon, talkLabel, (LayoutModifier) onTalk, me, 0);

            IconPainter chatIcon = (IconPainter) IconLibrary.chatIcon.getValue();
            String chatLabel = Continuations.localize("Show the chat", new Object[0]);
            boolean chatChanged = me.changedInstance(engine) | me.changedInstance(chat);
            Object onShowChat = me.rememberedValue();
            if (chatChanged || onShowChat == empty) {
                onShowChat = new VoiceExitAction(engine, chat, active, (byte) 2);
                me.updateRememberedValue(onShowChat);
            }
            ActionButton(chatIcon, chatLabel, (LayoutModifier) onShowChat, me, 0);

            // Closes the controls row; the next end closes the screen column.
            me.end(true);
            me.end(true);
        } else {
            me.skipToGroupEnd();
        }
        // When recomposition is needed, the scope calls Content again with the same i.
        RestartScope scope = me.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new ComposeLambda(i, (byte) 23);
        }
    }

    /**
     * Draws the tappable 240 dp orb. str is the voice status; f is the RMS level, used while
     * listening.
     */
    public static final void Orb(String str, float f, LayoutModifier layoutModifier, ComposeContext me, int i) {
        me.startRestartGroup(-1607723718);
        // Each parameter gets two change bits: 4 or 2 for str, 32 or 16 for f, 256 or 128 for
        // layoutModifier. With nothing changed they sum to 2+16+128=146, and the 0x93 mask keeps
        // those plus bit 0, so the body is skipped only when all three are unchanged and bit 0 is
        // clear.
        int dirty = i | (me.changed(str) ? 4 : 2) | (me.changedFloat(f) ? 32 : 16) | (me.changedInstance(layoutModifier) ? 256 : 128);
        if (me.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            InfiniteTransition transition = AnimationUtils.rememberInfiniteTransition("orb", me, 0);
            // Spin sweeps 0 to 6.2832, about 2π radians or one turn, every 1400 ms while thinking
            // and every 5000 ms otherwise.
            AnimatedFloat spin = AnimationUtils.animateFloat(transition, 0.0f, 6.2832f, MathUtils.infiniteRepeatable(MathUtils.tween(AgentUiKt.areEqual(str, "thinking") ? 1400 : 5000, 0, Easings.linear, 2), 6), "spin", me, 29112, 0);
            // The breathing scale cycles between 0.94 and 1.04 over 1800 ms.
            AnimatedFloat breathe = AnimationUtils.animateFloat(transition, 0.94f, 1.04f, MathUtils.infiniteRepeatable(MathUtils.tween(1800, 0, null, 6), 4), "b", me, 29112, 0);
            // Pulse follows the live RMS level while listening, a fixed 0.45 while speaking and 0
            // otherwise, eased over 120 ms.
            AnimatedState pulse = Animations.animateFloatAsState(AgentUiKt.areEqual(str, "listening") ? f : AgentUiKt.areEqual(str, "speaking") ? 0.45f : 0.0f, MathUtils.tween(120, 0, null, 6), me, 3120, 20);
            TextOptions ly = AnimationUtils.clip(SizeModifiers.size(ModifierRoot.INSTANCE, 240.0f), Shapes.circle);
            TextOptions ly2 = Delay.clickable(ly, false, null, null, layoutModifier, 15);
            BoxPolicy boxPolicy = BoxPolicies.boxPolicy(ContextKeyJob.center, false);
            int keyHash = Long.hashCode(me.compoundKeyHash);
            LocalMap localMap = me.currentLocalMap();
            TextOptions boxModifier = ModifierMaterializer.materialize(me, ly2);
            StateConstants.Companion.getClass();
            me.startNode();
            if (me.inserting) {
                me.createNode(NodeFactories.nodeConstructor);
            } else {
                me.useNode();
            }
            Updater.set(ContextKeyJob.setPolicy, me, boxPolicy);
            Updater.set(ContextKeyJob.setLocalMap, me, localMap);
            Integer boxedKeyHash = keyHash;
            Updater.set(ContextKeyJob.setKeyHash, me, boxedKeyHash);
            Updater.reconcileKeyHash(me);
            Updater.set(ContextKeyJob.setModifier, me, boxModifier);
            FillModifier fillMaxSize = SizeModifiers.fillMaxSize;
            // The draw callback captures str, so it is rebuilt when str's bits read 4 (changed),
            // as well as when any animated value instance changes.
            boolean drawChanged = me.changed(breathe) | me.changed(pulse) | me.changed(spin) | ((dirty & 0xe) == 4);
            Object onDraw = me.rememberedValue();
            if (drawChanged || onDraw == ComposerDefaults.EMPTY) {
                onDraw = new OrbDrawing(str, breathe, pulse, spin, (byte) 3);
                me.updateRememberedValue(onDraw);
            }
            ProbeRunner.canvas(fillMaxSize, (Mapper) onDraw, me, 6);
            IconSet iconSet = IconLibrary.baseIcons;
            IconPainter icon;
            switch (str) {
                case "thinking":
                    icon = (IconPainter) IconLibrary.thinkingIcon.getValue();
                    break;
                case "listening":
                    icon = (IconPainter) IconLibrary.micIcon.getValue();
                    break;
                case "speaking":
                    icon = (IconPainter) IconLibrary.speakerIcon.getValue();
                    break;
                default:
                    icon = (IconPainter) IconLibrary.idleIcon.getValue();
                    break;
            }
            AgentUiKt.icon(icon, null, null, ProbeRunner.colorOf(4279898384L), 40.0f, me, 27696, 4);
            me.end(true);
        } else {
            me.skipToGroupEnd();
        }
        RestartScope scope = me.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new OrbRestart(str, f, layoutModifier, i);
        }
    }

    /**
     * A 56 dp round icon button with its label under it.
     */
    public static final void ActionButton(IconPainter iconPainter, String str, LayoutModifier layoutModifier, ComposeContext me, int i) {
        me.startRestartGroup(-634327897);
        int dirty = i | (me.changed(iconPainter) ? 4 : 2) | (me.changed(str) ? 32 : 16) | (me.changedInstance(layoutModifier) ? 256 : 128);
        if (me.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            HorizontalAlignment centerHorizontally = ContextKeyJob.centerHorizontally;
            ColumnPolicy columnPolicy = Transitions.columnPolicy(Arrangements.top, centerHorizontally, me, 48);
            int keyHash = Long.hashCode(me.compoundKeyHash);
            LocalMap localMap = me.currentLocalMap();
            ModifierRoot modifier = ModifierRoot.INSTANCE;

            TextOptions columnModifier = ModifierMaterializer.materialize(me, modifier);

            StateConstants.Companion.getClass();
            me.startNode();
            boolean inserting = me.inserting;
            Launcher nodeFactory = NodeFactories.nodeConstructor;
            if (inserting) {
                me.createNode(nodeFactory);
            } else {
                me.useNode();
            }
            ComposeLambda setPolicy = ContextKeyJob.setPolicy;
            Updater.set(setPolicy, me, columnPolicy);
            ComposeLambda setLocalMap = ContextKeyJob.setLocalMap;
            Updater.set(setLocalMap, me, localMap);
            Integer boxedKeyHash = keyHash;
            ComposeLambda setKeyHash = ContextKeyJob.setKeyHash;
            Updater.set(setKeyHash, me, boxedKeyHash);
            Updater.reconcileKeyHash(me);
            ComposeLambda setModifier = ContextKeyJob.setModifier;
            Updater.set(setModifier, me, columnModifier);
            TextOptions ly = Delay.clickable(ModifierExtensions.backgroundShaped(AnimationUtils.clip(SizeModifiers.size(modifier, 56.0f), Shapes.circle), ProbeRunner.colorOfArgb(587202559), AgentUiKt.rectangleShape), false, null, null, layoutModifier, 15);
            BoxPolicy boxPolicy = BoxPolicies.boxPolicy(ContextKeyJob.center, false);
            int boxKeyHash = Long.hashCode(me.compoundKeyHash);
            LocalMap boxLocalMap = me.currentLocalMap();

            TextOptions boxModifier = ModifierMaterializer.materialize(me, ly);

            me.startNode();
            if (me.inserting) {
                me.createNode(nodeFactory);
            } else {
                me.useNode();
            }
            Updater.set(setPolicy, me, boxPolicy);
            Updater.set(setLocalMap, me, boxLocalMap);
            MessageFormatter.setKeyHash(boxKeyHash, me, setKeyHash, me);
            Updater.set(setModifier, me, boxModifier);
            // dirty & 0xe and dirty & 0x70 forward the icon's and label's change bits unshifted,
            // because they sit in the same first two parameter positions of icon.
            AgentUiKt.icon(iconPainter, str, null, ProbeRunner.colorOf(4294178035L), 24.0f, me, dirty & 0xe | 0x6c00 | dirty & 0x70, 4);
            me.end(true);
            Spacers.spacer(me, SizeModifiers.height(modifier, 6.0f));
            LayoutConstraints layoutConstraints = ((TypeScale) me.consume(TypographyLocals.localTypography)).labelSmall;
            LayoutRunner.text(str, null, ProbeRunner.colorOf(4288782762L), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, layoutConstraints, me,
                    dirty >> 3 & 0xe | 0x180, 0, 131066);
            me.end(true);
        } else {
            me.skipToGroupEnd();
        }
        RestartScope scope = me.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new ActionButtonRestart(iconPainter, str, layoutModifier, i, (byte) 4);
        }
    }

    /**
     * Clearing active comes first, so any later startListening call returns at once instead of
     * reopening the microphone.
     */
    public static final void stopListening(SpeechEngine engine, ChatViewModel chat, MutableState active) {
        Boolean inactive = Boolean.FALSE;
        active.setValue(inactive);
        engine.stopRecognition();
        engine.stopSpeaking();
        // The send job is cancelled only while a reply is in flight, and a null job is tolerated.
        if (chat.isBusy()) {
            CancellableTask job = (JobRef) chat.sendJob;
            if (job != null) {
                job.cancel(null);
            }
        }
        AstroApp app = AstroApp.instance;
        // Also clears the app-wide voice mode flag.
        AppKt.app().voiceMode().active.setValue(inactive);
    }

    /**
     * Does nothing once the session is inactive. Without the microphone permission it requests it,
     * shows paused with an error, and does not start listening in this call.
     */
    public static final void startListening(ChatViewModel chat, MutableState active, MutableState status, MutableState error, SpeechEngine engine, MutableState heard, Context context) {
        if (!(Boolean) active.getValue()) {
            return;
        }
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (MathUtils.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0) {
            // The old error and transcript are cleared before the new pass so stale text does not
            // show under "listening".
            error.setValue("");
            heard.setValue("");
            status.setValue("listening");
            AstroApp app = AstroApp.instance;
            String language = AppKt.app().settings().language.current();
            String locale;
            // Maps the app language name to a recognizer locale tag. An unmatched name falls
            // through to the system language.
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
                    String systemLanguage = Locales.systemLanguage();
                    if (AgentUiKt.areEqual(systemLanguage, "fr")) {
                        locale = "fr-FR";
                    } else if (AgentUiKt.areEqual(systemLanguage, "ar")) {
                        locale = "ar";
                    } else {
                        // Any other system language passes a null locale to the engine.
                        locale = null;
                    }
                    break;
            }
            engine.startListening(locale, new PartialTranscriptAction(heard, (byte) 16), new ChatResponseHandler(chat, active, status, heard, engine, error, context), new VoiceErrorAction(error, status, (byte) 1));
            return;
        }
        // The request launcher may be absent; the paused status and error are set either way.
        PermissionRequest permissionRequest = ArrayUtils.micPermission;
        if (permissionRequest != null) {
            permissionRequest.launch();
        }
        status.setValue("paused");
        String message = Continuations.translate("Voice input needs the microphone permission.");
        error.setValue(message);
    }
}

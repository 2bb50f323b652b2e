/*
 * Composes the app's top-level UI from the state held by the AstroApp singleton: the ui helper,
 * the backend connection and the preferences. AppContent picks one of six root branches from the
 * backend phase, the pending ui.error and the welcome flag. Once the backend is Ready,
 * ReadyContent stacks the update banner, the screen RouteContent picks from ui.route, the
 * HomeContent sidebar while the drawer is open, and the voice overlay while ui.loading is set.
 * Each composable opens a restart group and installs a restart block that calls it again with bit
 * 0 of its changed flags set. Most callbacks are cached in composition slots and rebuilt only when
 * an object they capture is a different instance.
 */
package unnamed;

import io.github.dranelin.astroai.AstroApp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

import org.json.JSONObject;

/**
 * Builds the app's main screens: the destination list, the root content switch, the sidebar, the
 * error, starting and ready screens, the route switch, the connect/sign-in and welcome screens, and
 * the update banner. Each composable opens a restart group,
 * and every return path closes it.
 */
public abstract class MainScreen {
    /**
     * Sidebar destinations in display order. HomeContent renders one NavItem for each entry and
     * selects the entry whose route equals ui.route. The static block fills it once, with nine
     * entries.
     */
    public static final List DESTINATIONS;

    static {
        // Each icon is resolved through getValue() while the class initializes, so each
        // Destination keeps the painter it got at that point.
        Destination[] items = new Destination[9];
        IconSet icons = IconLibrary.ICONS;
        IconPainter chat = (IconPainter) IconLibrary.CHAT.getValue();
        // The first argument ("chat", "workspace", ...) has the same form as the category strings
        // that ui.route.getValue() is compared against elsewhere in this file.
        items[0] = new Destination("chat", "Chat", chat);
        IconPainter workspace = (IconPainter) IconLibrary.WORKSPACE.getValue();
        items[1] = new Destination("workspace", "Workspace", workspace);
        IconPainter agent = (IconPainter) IconLibrary.AGENT.getValue();
        items[2] = new Destination("agent", "Agent", agent);
        IconPainter notes = (IconPainter) IconLibrary.NOTES.getValue();
        items[3] = new Destination("notes", "Notes", notes);
        IconPainter tasks = (IconPainter) IconLibrary.TASKS.getValue();
        items[4] = new Destination("tasks", "Tasks", tasks);
        IconPainter reader = (IconPainter) IconLibrary.READER.getValue();
        items[5] = new Destination("reader", "Reader", reader);
        IconPainter knowledge = (IconPainter) IconLibrary.KNOWLEDGE.getValue();
        items[6] = new Destination("knowledge", "Knowledge", knowledge);
        IconPainter calculator = (IconPainter) IconLibrary.CALCULATOR.getValue();
        items[7] = new Destination("calculator", "Calculator", calculator);
        IconPainter lab = (IconPainter) IconLibrary.LAB.getValue();
        items[8] = new Destination("lab", "Lab", lab);
        // Only these nine routes get sidebar entries. RouteContent also switches on reminders,
        // chats, memory and connect, which have no entry here. Settings and feedback have no entry
        // here either; they sit in the sidebar footer.
        DESTINATIONS = CollectionsKt.listOf(items);
        Modifiers.heightIn(EmptyModifier.INSTANCE, 0.0F);
    }

    /** A sidebar destination: its route, its label and its icon. */
    public static final class Destination {
        /**
         * Key passed to ShareHelper.navigate when the entry is tapped, and the value RouteContent
         * switches on.
         */
        public final String route;
        /**
         * Untranslated text; HomeContent passes it through I18n.tr on every composition.
         */
        public final String label;
        public final IconPainter icon;

        public Destination(String route, String label, IconPainter icon) {
            this.route = route;
            this.label = label;
            this.icon = icon;
        }
    }

    /** The restart block of this file's no-argument composables; kind picks which one re-runs. */
    private static Function2 restart(int $changed, byte kind) {
        return (cc, f) -> {
            ComposeContext c = (ComposeContext) cc;
            // Bit 0 is forced because every composable here passes $changed & 1 as the first
            // argument of shouldExecute, so the re-run composes its body instead of skipping it.
            int changed = $changed | 1;
            switch (kind) {
                case 12: ReadyContent(changed, c); break;
                case 13: StartingContent(changed, c); break;
                case 16: AppContent(changed, c); break;
                case 18: ErrorContent(changed, c); break;
                // Kinds 14, 15 and 17, one for each of UpdateBanner's three exits, all land in
                // this default.
                default: UpdateBanner(changed, c); break;
            }
            return Unit.INSTANCE;
        };
    }

    /** The UI actions of this file (sidebar entries, dismiss, back), keyed by kind. */
    private static Function0 uiAction(ShareHelper ui, byte kind) {
        return () -> {
            switch (kind) {
                // Clears the pending pair offer or message, which ends AppContent's first branch
                // and lets the phase decide the screen again.
                case 0: ui.error.setValue(null); break;
                case 3: ShareHelper.navigate(ui, "live"); break;
                case 4: ShareHelper.navigate(ui, "settings"); break;
                case 5: ShareHelper.navigate(ui, "feedback"); break;
                // Closes the drawer. ReadyContent uses this kind for the collapse back handler and
                // also hands it to HomeContent.
                case 7: ui.expanded.setValue(false); break;
                // Kinds without a case fall here and return to the chat. Kind 8 is the one used
                // this way, as the back action in ReadyContent and for the settings and feedback
                // screens in RouteContent.
                default: ShareHelper.navigate(ui, "chat"); break;
            }
            return Unit.INSTANCE;
        };
    }

    /**
     * Root composable. It fills the screen with the theme background, picks one branch in the
     * order below, and then shows the snackbars. Example: ui.error holds a pair offer while the
     * phase is Starting. The first branch wins, and ConnectContent opens as optional, with a
     * dismiss that clears ui.error. After dismissal the welcome check runs next, and only once
     * welcome is done does Starting show StartingContent.
     */
    public static final void AppContent(int $changed, ComposeContext $composer) {
        $composer.startRestartGroup(-683216376);
        // The first argument is bit 0 of $changed, which the restart block sets on a re-run. The
        // second is whether the caller passed any flags at all.
        if ($composer.shouldExecute($changed & 1, $changed != 0)) {
            AstroApp app = AstroApp.instance;
            ShareHelper ui = app.getUi();
            ComputerConnection be = app.getBackend();
            UiModifier background = SnapshotLock.background(Modifiers.FILL_SIZE, AgentUiKt.colors($composer).bg);
            MeasurePolicy boxPolicy = Boxes.policy(Alignments.TOP_START, false);
            int hash = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap localMap = $composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize($composer, background);
            // Emit the root box node
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(UiNode.CONSTRUCTOR);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(UiNode.SET_MEASURE_POLICY, $composer, boxPolicy);
            NodeUpdater.set(UiNode.SET_LOCALS, $composer, localMap);
            Integer hashValue = hash;
            NodeUpdater.set(UiNode.SET_KEY_HASH, $composer, hashValue);
            NodeUpdater.applyKeyHash($composer);
            NodeUpdater.set(UiNode.SET_MODIFIER, $composer, materialized);
            Object error = ui.error.getValue();
            ConnectionPhase ready = ConnectionPhase.Ready;
            // A pending error takes over only while the backend is not Ready. It is checked before
            // the welcome flag, so a pending offer or message shows even on first run.
            if (error != null && be.getPhase() != ready) {
                // Each branch has its own replace group key, so switching screens drops the old
                // screen's slots instead of reusing them for a different screen.
                $composer.startReplaceGroup(-789817230);
                boolean uiChanged = $composer.changedInstance(ui);
                Object onDismiss = $composer.rememberedValue();
                // The dismiss lambda is cached in the slot and rebuilt only when ui is a different
                // instance. The Empty marker means the slot has never been written, which covers
                // the first composition.
                if (uiChanged || onDismiss == Composer.Companion.getEmpty()) {
                    onDismiss = uiAction(ui, (byte) 0);
                    $composer.updateRememberedValue(onDismiss);
                }
                // required is false here because the screen was opened for the pending item, and
                // the dismiss lambda adds a Not now button.
                ConnectContent(false, (Function0) onDismiss, $composer, 6, 0);
                $composer.end(false);
            } else if (!app.getPrefs().welcomeDone.get()) {
                $composer.startReplaceGroup(-789813859);
                WelcomeContent(0, $composer);
                $composer.end(false);
            } else if (be.getPhase() == ready) {
                $composer.startReplaceGroup(-789811687);
                ReadyContent(0, $composer);
                $composer.end(false);
            } else if (be.getPhase() == ConnectionPhase.Starting) {
                $composer.startReplaceGroup(-789809544);
                StartingContent(0, $composer);
                $composer.end(false);
            } else if (be.getPhase() != ConnectionPhase.NeedsLogin && be.getPhase() != ConnectionPhase.NeedsSetup && be.getPhase() != ConnectionPhase.Unreachable) {
                $composer.startReplaceGroup(-789802788);
                ErrorContent(0, $composer);
                $composer.end(false);
            } else {
                $composer.startReplaceGroup(-789804435);
                // $default 2 marks onDismiss as left out, so ConnectContent sets it to null and
                // shows no Not now button. With required true, the screen shows the backend's
                // error message.
                ConnectContent(true, null, $composer, 6, 2);
                $composer.end(false);
            }
            Alignment bottomCenter = Alignments.BOTTOM_CENTER;
            // Composed after the chosen screen inside the same box, so the snackbars draw above
            // it. They are anchored at the bottom centre, lifted above the keyboard by imePadding,
            // and given 72 of bottom padding.
            AgentUiKt.Snackbars(ui, MathUtils.padding(SnapshotLock.imePadding(Modifiers.fillMaxWidth(Modifiers.align(EmptyModifier.INSTANCE, bottomCenter))), 0.0F, 0.0F, 0.0F, 72.0F, 7), $composer, 0);
            // Closes the root box node opened above.
            $composer.end(true);
        } else {
            // Nothing changed, so the composer jumps past this group's slots and the previous UI
            // stays as it is.
            $composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            // Kind 16 maps back to AppContent in restart.
            scopeUpdate.block = restart($changed, (byte) 16);
        }
    }

    /**
     * Drawer sidebar. It holds a header row, a New chat button, one NavItem for each DESTINATIONS
     * entry, and up to 30 recent chats in a lazy column that takes the remaining height. Below
     * them a divider and a footer row hold Settings, Feedback and the light or dark switch.
     */
    public static final void HomeContent(Function0 modifier, ComposeContext $composer, int $changed) {
        $composer.startRestartGroup(1984732497);
        int skipBit = $changed & 1;
        if ($composer.shouldExecute(skipBit, skipBit != 0)) {
            AstroApp app = AstroApp.instance;
            ShareHelper ui = app.getUi();
            ChatViewModel chatNav = app.getChat();
            List history = app.getStore().chats;
            ChatOrder comparator = new ChatOrder(new SortComparator((byte) 17), (byte) 0);
            // The chats are sorted with the ChatOrder built from SortComparator kind 17, then cut
            // to the first 30. The list never holds more than 30 entries, however many the store
            // has, and an empty store gives an empty list.
            List chats = CollectionsKt.take(CollectionsKt.sortedWith(history, comparator), 30);
            UiModifier modifier3 = Modifiers.fillMaxSize(Modifiers.fillMaxWidth(Modifiers.FILL_HEIGHT));
            Arrangement top = Arrangements.TOP;
            Alignment start = Alignments.START;
            MeasurePolicy column = Columns.policy(top, start, $composer, 0);
            int hash = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap localMap = $composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize($composer, modifier3);
            // Sidebar column
            $composer.startReusableNode();
            boolean inserting = $composer.inserting;
            Function0 factory = UiNode.CONSTRUCTOR;
            if (inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Function2 policyKey = UiNode.SET_MEASURE_POLICY;
            NodeUpdater.set(policyKey, $composer, column);
            Function2 localsKey = UiNode.SET_LOCALS;
            NodeUpdater.set(localsKey, $composer, localMap);
            Integer hashValue = hash;
            Function2 hashKey = UiNode.SET_KEY_HASH;
            NodeUpdater.set(hashKey, $composer, hashValue);
            NodeUpdater.applyKeyHash($composer);
            Function2 modifierKey = UiNode.SET_MODIFIER;
            NodeUpdater.set(modifierKey, $composer, materialized);
            EmptyModifier empty = EmptyModifier.INSTANCE;
            UiModifier headerPadding = MathUtils.padding(empty, 18.0F, 14.0F, 8.0F, 6.0F);
            Alignment centerVertically = Alignments.CENTER_VERTICALLY;
            Arrangement startArrangement = Arrangements.START;
            MeasurePolicy header = Rows.policy(startArrangement, centerVertically, $composer, 48);
            int hash1 = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap localMap1 = $composer.currentCompositionLocalMap();
            UiModifier materialized1 = ModifierMaterializer.materialize($composer, headerPadding);
            // Header row: logo, title and live voice button
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(policyKey, $composer, header);
            NodeUpdater.set(localsKey, $composer, localMap1);
            NodeUpdater.setKeyHash(hash1, $composer, hashKey, $composer);
            NodeUpdater.set(modifierKey, $composer, materialized1);
            AgentUiKt.Logo(30.0F, false, null, $composer, 6, 6);
            Spacers.spacer($composer, Modifiers.size(empty, 10.0F));
            // Weight 1 with fill lets the title column take all the width left between the logo
            // and the live voice button.
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            MeasurePolicy titleColumn = Columns.policy(top, start, $composer, 0);
            int hash2 = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap localMap2 = $composer.currentCompositionLocalMap();
            UiModifier materialized2 = ModifierMaterializer.materialize($composer, weight);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(policyKey, $composer, titleColumn);
            NodeUpdater.set(localsKey, $composer, localMap2);
            NodeUpdater.setKeyHash(hash2, $composer, hashKey, $composer);
            NodeUpdater.set(modifierKey, $composer, materialized2);
            ProvidableCompositionLocal typography = TypographyLocal.LOCAL;
            TextFormat titleStyle = ((TypeScale) $composer.consume(typography)).titleLarge;
            LayoutRunner.Text("A.S.T.R.O AI", null, AgentUiKt.colors($composer).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, $composer, 6, 0, 131066);
            String str;
            // The caption follows the backend mode. Each string gets its own replace group key, so
            // the two branches keep separate slots.
            if (app.getBackend().isPcMode()) {
                $composer.startReplaceGroup(1135227232);
                str = I18n.tr("Connected to your computer", new Object[0]);
            } else {
                $composer.startReplaceGroup(1135228411);
                str = I18n.tr("Running on this phone", new Object[0]);
            }
            $composer.end(false);
            TextFormat captionStyle = ((TypeScale) $composer.consume(typography)).bodySmall;
            LayoutRunner.Text(str, null, AgentUiKt.colors($composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, captionStyle, $composer, 0, 0, 131066);
            // Closes the title column node. The end(true) at the end of this row
            // closes the header row itself.
            $composer.end(true);
            IconSet icons = IconLibrary.ICONS;
            IconPainter liveVoice = (IconPainter) IconLibrary.LIVE_VOICE.getValue();
            String liveVoiceLabel = I18n.tr("Live voice", new Object[0]);
            // Cached per ui instance like the other sidebar actions. Kind 3 navigates to the live
            // route.
            boolean uiChanged = $composer.changedInstance(ui);
            Object onLiveVoice = $composer.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            if (uiChanged || onLiveVoice == emptyMarker) {
                onLiveVoice = uiAction(ui, (byte) 3);
                $composer.updateRememberedValue(onLiveVoice);
            }
            AgentUiKt.IconButton(liveVoice, liveVoiceLabel, (Function0) onLiveVoice, null, AgentUiKt.colors($composer).accent, false, 0.0F, $composer, 0, 104);
            $composer.end(true);
            // "New chat" button
            UiModifier newChatBackground = SnapshotLock.background(Clipping.clip(MathUtils.paddingSymmetric(Modifiers.FILL_WIDTH, 12.0F, 6.0F), Shapes.rounded(12.0F)), AgentUiKt.colors($composer).accent);
            // Both instances are checked because DispatchAction captures chatNav and ui; a stale
            // lambda would act on the old objects.
            boolean newChatChanged = $composer.changedInstance(chatNav) | $composer.changedInstance(ui);
            Object onNewChat = $composer.rememberedValue();
            if (newChatChanged || onNewChat == emptyMarker) {
                onNewChat = new DispatchAction(chatNav, ui, (byte) 16);
                $composer.updateRememberedValue(onNewChat);
            }
            // Padding comes after clickable, so the inner 12 of space lies inside the touch area
            // and the whole rounded button responds to taps.
            UiModifier newChatModifier = MathUtils.padding(Clicks.clickable(newChatBackground, false, null, null, (Function0) onNewChat, 15), 12.0F);
            MeasurePolicy newChatRow = Rows.policy(startArrangement, centerVertically, $composer, 48);
            int hash3 = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap localMap3 = $composer.currentCompositionLocalMap();
            UiModifier materialized3 = ModifierMaterializer.materialize($composer, newChatModifier);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(policyKey, $composer, newChatRow);
            NodeUpdater.set(localsKey, $composer, localMap3);
            NodeUpdater.setKeyHash(hash3, $composer, hashKey, $composer);
            NodeUpdater.set(modifierKey, $composer, materialized3);
            AgentUiKt.Icon(IconLibrary.add(), null, null, AgentUiKt.colors($composer).onAccent, 18.0F, $composer, 24624, 4);
            Spacers.spacer($composer, Modifiers.size(empty, 10.0F));
            LayoutRunner.Text(I18n.tr("New chat", new Object[0]), null, AgentUiKt.colors($composer).onAccent, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    ((TypeScale) $composer.consume(typography)).labelLarge, $composer, 0, 0, 131066);
            $composer.end(true);
            // The destinations (Chat, Workspace, Agent, Notes, ...), one full-width entry each; the
            // entry of the current route is selected.
            NodeUpdater.open($composer, Columns.policy(top, start, $composer, 0), MathUtils.paddingSymmetric(Modifiers.FILL_WIDTH, 8.0F, 4.0F));
            for (Object entry : DESTINATIONS) {
                Destination destination = (Destination) entry;
                // The group key is the route's hash, so each entry's slots follow its route rather
                // than its position in the list.
                $composer.startReplaceGroup(destination.route.hashCode());
                // This lambda is built fresh on every pass; unlike the footer actions, it is not
                // cached.
                Function0 go = () -> { ShareHelper.navigate(ui, destination.route); return Unit.INSTANCE; };
                // An entry is selected only when ui.route equals its route exactly, so routes such
                // as reminders or settings select no destination. showLabel is false here, which
                // gives the full-width style.
                NavItem(destination.icon, I18n.tr(destination.label, new Object[0]), Intrinsics.areEqual(ui.route.getValue(), destination.route), false, go, $composer, 0, 0);
                $composer.end(false);
            }
            $composer.end(true);
            // Recent chats list
            UiModifier listModifier = MathUtils.paddingSymmetric(new LayoutWeightElement(1.0F, true), 8.0F, 0.0F, 2);
            // ChatListAction captures chats, ui and chatNav, so the list content is rebuilt when
            // any of the three differs from the last pass.
            boolean listChanged = $composer.changedInstance(ui) | $composer.changedInstance(chats) | $composer.changedInstance(chatNav);
            Object listContent = $composer.rememberedValue();
            if (listChanged || listContent == emptyMarker) {
                listContent = new ChatListAction(chats, ui, chatNav, (byte) 19);
                $composer.updateRememberedValue(listContent);
            }
            LazyLists.column(listModifier, null, null, null, null, null, false, null, (Function1) listContent, $composer, 0, 510);
            SnapshotLock.divider(null, 0.0F, AgentUiKt.colors($composer).border, $composer, 0, 3);
            // Footer with settings, feedback and theme switch
            UiModifier footerModifier = SnapshotLock.background(MathUtils.padding(empty, 8.0F), AgentUiKt.colors($composer).surface);
            // Footer items are spaced 2 apart and aligned to the top.
            MeasurePolicy footer = Rows.policy(new SpacedArrangement(2.0F, new ArrangementAlign((byte) 0)), Alignments.TOP, $composer, 6);
            int hash4 = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap localMap4 = $composer.currentCompositionLocalMap();
            UiModifier materialized4 = ModifierMaterializer.materialize($composer, footerModifier);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(policyKey, $composer, footer);
            NodeUpdater.set(localsKey, $composer, localMap4);
            NodeUpdater.setKeyHash(hash4, $composer, hashKey, $composer);
            NodeUpdater.set(modifierKey, $composer, materialized4);
            IconPainter settings = (IconPainter) IconLibrary.SETTINGS.getValue();
            String settingsLabel = I18n.tr("Settings", new Object[0]);
            boolean settingsSelected = Intrinsics.areEqual(ui.route.getValue(), "settings");
            boolean settingsChanged = $composer.changedInstance(ui);
            Object onSettings = $composer.rememberedValue();
            if (settingsChanged || onSettings == emptyMarker) {
                onSettings = uiAction(ui, (byte) 4);
                $composer.updateRememberedValue(onSettings);
            }
            // $changed 3072 sets both bits of the showLabel slot, telling NavItem the value is
            // known so it skips the compare. With $default 0, the true is kept and the footer uses
            // the compact style.
            NavItem(settings, settingsLabel, settingsSelected, true, (Function0) onSettings, $composer, 3072, 0);
            IconPainter feedback = (IconPainter) IconLibrary.FEEDBACK.getValue();
            String feedbackLabel = I18n.tr("Feedback", new Object[0]);
            boolean feedbackSelected = Intrinsics.areEqual(ui.route.getValue(), "feedback");
            boolean feedbackChanged = $composer.changedInstance(ui);
            Object onFeedback = $composer.rememberedValue();
            if (feedbackChanged || onFeedback == emptyMarker) {
                onFeedback = uiAction(ui, (byte) 5);
                $composer.updateRememberedValue(onFeedback);
            }
            NavItem(feedback, feedbackLabel, feedbackSelected, true, (Function0) onFeedback, $composer, 3072, 0);
            // The switch offers the opposite of the current palette. On a dark palette it shows
            // the light icon and label and stores light; otherwise it shows and stores dark.
            boolean dark = AgentUiKt.colors($composer).dark;
            IconPainter icon = dark ? (IconPainter) IconLibrary.LIGHT.getValue() : (IconPainter) IconLibrary.DARK.getValue();
            String themeLabel;
            if (dark) {
                $composer.startReplaceGroup(1127712361);
                themeLabel = I18n.tr("Light", new Object[0]);
            } else {
                $composer.startReplaceGroup(1127712872);
                themeLabel = I18n.tr("Dark", new Object[0]);
            }
            $composer.end(false);
            // Keyed on dark because the lambda captures it. A stale lambda would keep writing the
            // same theme value on every tap.
            boolean darkChanged = $composer.changed(dark);
            Object onToggleTheme = $composer.rememberedValue();
            if (darkChanged || onToggleTheme == emptyMarker) {
                onToggleTheme = (Function0) () -> { app.getPrefs().theme.set(dark ? "light" : "dark"); return Unit.INSTANCE; };
                $composer.updateRememberedValue(onToggleTheme);
            }
            // 3456 adds the selected slot's known bits to 3072, since false is a constant here.
            NavItem(icon, themeLabel, false, true, (Function0) onToggleTheme, $composer, 3456, 0);
            // The first end(true) closes the footer row; the second closes the sidebar column.
            $composer.end(true);
            $composer.end(true);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            // Re-runs with the same modifier argument and with bit 0 forced.
            scopeUpdate.block = (Function2) (cc, f) -> { HomeContent(modifier, (ComposeContext) cc, $changed | 1); return Unit.INSTANCE; };
        }
    }

    /**
     * One sidebar entry: an icon and its label in a clickable rounded row, tinted accentSoft when
     * selected. showLabel false gives the destination style: full width, 11 of vertical padding
     * and a 14 gap. true gives the footer style: width wraps the content, 8 of vertical padding
     * and a 6 gap. The label is drawn in both styles. Bit 8 of $default means showLabel was left
     * out, and it then becomes false.
     */
    public static final void NavItem(IconPainter icon, String str, boolean selected, boolean showLabel, Function0 onClick, ComposeContext $composer, int $changed, int $default) {
        final boolean showLabel0 = showLabel;
        $composer.startRestartGroup(555742187);
        // Each argument owns one slot in the flags. icon takes 2 or 4, str 16 or 32, selected 128
        // or 256, showLabel 1024 or 2048, and onClick 8192 or 16384. In each pair the lower value
        // means unchanged since the last pass.
        int effectiveChanged = ($composer.changed(icon) ? 4 : 2) | $changed | ($composer.changed(str) ? 32 : 16);
        // The compare is skipped when the caller already filled the selected slot.
        if (($changed & 0x180) == 0) {
            effectiveChanged |= $composer.changed(selected) ? 256 : 128;
        }
        int showLabelDefault = $default & 8;
        if (showLabelDefault != 0) {
            // A defaulted showLabel counts as known, so both of its slot bits are set and no
            // compare is made.
            effectiveChanged |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            effectiveChanged |= $composer.changed(showLabel) ? 2048 : 1024;
        }
        int totalChanged = effectiveChanged | ($composer.changedInstance(onClick) ? 16384 : 8192);
        // 0x2493 selects bit 0 plus the unchanged bit of each of the five slots, and 9362 is those
        // five unchanged bits alone. The second argument is false only when every argument reports
        // unchanged. Example: a new label puts 32 instead of 16 in its slot, the masked value
        // becomes 9346, and the row recomposes.
        if ($composer.shouldExecute(totalChanged & 1, (totalChanged & 0x2493) != 9362)) {
            if (showLabelDefault != 0) {
                showLabel = false;
            }
            EmptyModifier empty = EmptyModifier.INSTANCE;
            // The clip comes before the background, so the tint fills the rounded shape with
            // radius 10.
            UiModifier clipped = Clipping.clip(showLabel ? empty : Modifiers.FILL_WIDTH, Shapes.rounded(10.0F));
            long tint;
            if (selected) {
                $composer.startReplaceGroup(1492304981);
                tint = AgentUiKt.colors($composer).accentSoft;
            } else {
                $composer.startReplaceGroup(1492305554);
                tint = AgentUiKt.colors($composer).surface;
            }
            $composer.end(false);
            UiModifier itemModifier = MathUtils.paddingSymmetric(Clicks.clickable(SnapshotLock.background(clipped, tint), false, null, null, onClick, 15), 12.0F, showLabel ? 8.0F : 11.0F);
            Alignment centerVertically = Alignments.CENTER_VERTICALLY;
            MeasurePolicy measurePolicy1 = Rows.policy(Arrangements.START, centerVertically, $composer, 48);
            int hash1 = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap localMap1 = $composer.currentCompositionLocalMap();
            UiModifier materialized1 = ModifierMaterializer.materialize($composer, itemModifier);
            // Same emission pattern as AppContent's root. The row stays open until the end(true)
            // after the label.
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(UiNode.CONSTRUCTOR);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(UiNode.SET_MEASURE_POLICY, $composer, measurePolicy1);
            NodeUpdater.set(UiNode.SET_LOCALS, $composer, localMap1);
            Integer hashValue = hash1;
            NodeUpdater.set(UiNode.SET_KEY_HASH, $composer, hashValue);
            NodeUpdater.applyKeyHash($composer);
            NodeUpdater.set(UiNode.SET_MODIFIER, $composer, materialized1);
            long tintColor;
            if (selected) {
                $composer.startReplaceGroup(16158869);
                tintColor = AgentUiKt.colors($composer).accent;
            } else {
                $composer.startReplaceGroup(16159316);
                tintColor = AgentUiKt.colors($composer).muted;
            }
            $composer.end(false);
            // totalChanged & 0xe hands the icon's own slot on to Icon as its first slot.
            AgentUiKt.Icon(icon, null, null, tintColor, 19.0F, $composer, totalChanged & 0xe | 0x6030, 4);
            Spacers.spacer($composer, Modifiers.size(empty, showLabel ? 6.0F : 14.0F));
            // Selected entries get a bold bodyLarge label; the others get the normal weight.
            TextFormat newStyle = TextFormat.copy(((TypeScale) $composer.consume(TypographyLocal.LOCAL)).bodyLarge, 0L, 0L, selected ? FontWeightSpec.bold : FontWeightSpec.normal, null, 0L, 0L, null, 16777211);
            // totalChanged >> 3 & 0xe moves str's slot values, 16 or 32, down to 2 or 4, the first
            // slot of Text, whose first argument is the label.
            LayoutRunner.Text(str, null, AgentUiKt.colors($composer).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, newStyle, $composer, totalChanged >> 3 & 0xe, 0, 131066);
            $composer.end(true);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart block uses the caller's original showLabel, not the defaulted one.
            // Because $default is forwarded too, the default is applied again on the re-run.
            final boolean showLabelArg = showLabel0;
            scopeUpdate.block = (Function2) (cc, f) -> { NavItem(icon, str, selected, showLabelArg, onClick, (ComposeContext) cc, $changed | 1, $default); return Unit.INSTANCE; };
        }
    }

    /**
     * The error screen's details (in a selection container, so they can be copied): the connection
     * mode and phase, the backend's message, and the engine's failure with the end of its log.
     */
    private static Function2 errorDetails(AstroApp app, ComputerConnection be) {
        return (cc, f) -> {
            ComposeContext c = ComposeContext.of(cc);
            // The details are rebuilt each time the container composes, so opening them shows the
            // current phase, message and log. The lines are the mode, the phase, then
            // engineReport's text, and the whole is trimmed.
            StringBuilder details = new StringBuilder();
            // The mode word is translated on its own before it fills the # slot. The state line
            // that follows uses the phase's String.valueOf text.
            details.append(I18n.tr("Mode: #", be.isPcMode() ? I18n.tr("computer") : I18n.tr("built-in engine"))).append('\n');
            details.append(I18n.tr("State: #", String.valueOf(be.getPhase()))).append('\n');
            details.append(engineReport(app, be));
            // Clip before background gives the code-coloured panel rounded corners with radius 10.
            // The 12 of padding sits inside it.
            UiModifier box = MathUtils.padding(SnapshotLock.background(Clipping.clip(Modifiers.FILL_WIDTH, Shapes.rounded(10.0F)), AgentUiKt.colors(c).codeBg), 12.0F);
            LayoutRunner.Text(details.toString().trim(), box, AgentUiKt.colors(c).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    ((TypeScale) c.consume(TypographyLocal.LOCAL)).bodySmall, c, 0, 0, 131064);
            return Unit.INSTANCE;
        };
    }

    /** The report text: the backend's message, and the engine's failure with the end of its log. */
    private static String engineReport(AstroApp app, ComputerConnection be) {
        // Builds the text shared by the details panel and the saved report. Example: a backend
        // message A, plus an engine failure with message A and log L, gives A, a blank line, then
        // L. The engine message is left out because it equals the backend's.
        StringBuilder details = new StringBuilder();
        String message = String.valueOf(be.errorMessage.getValue());
        // An empty backend message adds no line at all, so the report does not start with a blank
        // line.
        if (!message.isEmpty()) details.append(message).append('\n');
        Object engineState = app.engine.getStateFlow().getValue();
        if (engineState instanceof FailedResult) {
            FailedResult failed = (FailedResult) engineState;
            if (!failed.message.equals(message)) details.append(failed.message).append('\n');
            // A null or empty log adds nothing. Otherwise a blank line separates it from the
            // messages above.
            if (failed.log != null && !failed.log.isEmpty()) details.append('\n').append(failed.log);
        }
        // The trim removes the trailing newline left after the last message when no log follows.
        return details.toString().trim();
    }

    /** The update banner's content: the new version, Install (opens its download) and Skip (hides this version). */
    private static Function2 updateBannerContent(AppUpdater updater, UpdateInfo update) {
        // The row content of the banner's surface. The text has weight 1, so it pushes both
        // buttons to the end of the row.
        return (cc, f) -> {
            ComposeContext c = ComposeContext.of(cc);
            AstroColors colors = AgentUiKt.colors(c);
            NodeUpdater.open(c, Rows.policy(new SpacedArrangement(8.0F, new ArrangementAlign((byte) 0)), Alignments.CENTER_VERTICALLY, c, 0),
                    MathUtils.paddingSymmetric(Modifiers.FILL_WIDTH, 14.0F, 8.0F));
            LayoutRunner.Text(I18n.tr("Version # is ready", update.version), new LayoutWeightElement(1.0F, true), colors.text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    ((TypeScale) c.consume(TypographyLocal.LOCAL)).bodyMedium, c, 0, 0, 131064);
            // Skip stores this version in updateSkip. UpdateBanner compares the latest version
            // with that stored value and hides the banner while they are equal.
            AgentUiKt.SecondaryButton(I18n.tr("Skip"), () -> {
                updater.app.getPrefs().updateSkip.set(update.version);
                return Unit.INSTANCE;
            }, null, true, null, false, c, 0, 60);
            AgentUiKt.PrimaryButton(0, 20, new InstallUpdateAction(updater, update, (byte) 0), c, null, null, I18n.tr("Install"), true);
            // Closes the row node opened at the top of this lambda.
            c.end(true);
            return Unit.INSTANCE;
        };
    }

    /**
     * Error screen for any phase that no other branch handles. It shows the logo, a headline and
     * the best message available. Below that come Try again and Connect to my computer, a Show or
     * Hide details toggle, Send report, and the copyable details while expanded.
     */
    public static final void ErrorContent(int $changed, ComposeContext $composer) {
        $composer.startRestartGroup(665000096);
        if ($composer.shouldExecute($changed & 1, $changed != 0)) {
            AstroApp app = AstroApp.instance;
            ComputerConnection be = app.getBackend();
            // The expanded flag is remembered with no keys. It survives recomposition, and it
            // starts false each time this screen enters composition.
            Object remembered = $composer.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            if (remembered == emptyMarker) {
                remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                $composer.updateRememberedValue(remembered);
            }
            MutableState expanded = (MutableState) remembered;
            UiModifier content = MathUtils.padding(SnapshotLock.background(Modifiers.fillMaxSize(Modifiers.fillMaxWidth(Modifiers.FILL_SIZE)), AgentUiKt.colors($composer).surface), 24.0F);
            MeasurePolicy bar = Columns.policy(Arrangements.TOP, Alignments.START, $composer, 0);
            int hash1 = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap localMap1 = $composer.currentCompositionLocalMap();
            UiModifier materialized1 = ModifierMaterializer.materialize($composer, content);
            // Same emission pattern as AppContent's root. This column stays open until the final
            // end(true) of the body.
            $composer.startReusableNode();
            boolean inserting = $composer.inserting;
            Function0 factory = UiNode.CONSTRUCTOR;
            if (inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Function2 policyKey = UiNode.SET_MEASURE_POLICY;
            NodeUpdater.set(policyKey, $composer, bar);
            Function2 localsKey = UiNode.SET_LOCALS;
            NodeUpdater.set(localsKey, $composer, localMap1);
            Integer hashValue = hash1;
            Function2 hashKey = UiNode.SET_KEY_HASH;
            NodeUpdater.set(hashKey, $composer, hashValue);
            NodeUpdater.applyKeyHash($composer);
            Function2 modifierKey = UiNode.SET_MODIFIER;
            NodeUpdater.set(modifierKey, $composer, materialized1);
            EmptyModifier empty = EmptyModifier.INSTANCE;
            Spacers.spacer($composer, Modifiers.height(empty, 40.0F));
            AgentUiKt.Logo(64.0F, false, null, $composer, 54, 4);
            Spacers.spacer($composer, Modifiers.height(empty, 16.0F));
            String string = I18n.tr("The engine could not start", new Object[0]);
            TextFormat headline = ((TypeScale) $composer.consume(TypographyLocal.LOCAL)).headlineSmall;
            LayoutRunner.Text(string, null, AgentUiKt.colors($composer).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, headline, $composer, 0, 0, 131066);
            Spacers.spacer($composer, Modifiers.height(empty, 8.0F));
            $composer.startReplaceGroup(879707103);
            String detail = (String) be.errorMessage.getValue();
            // With no backend message, the engine's own failure ("The engine stopped (code N).").
            Object engineState = app.engine.getStateFlow().getValue();
            if (detail.length() == 0 && engineState instanceof FailedResult) {
                detail = ((FailedResult) engineState).message;
            }
            // The generic sentence shows only when both the backend message and the engine's
            // failure message are empty.
            String messageText = detail.length() == 0 ? I18n.tr("Something went wrong while starting.", new Object[0]) : detail;
            $composer.end(false);
            LayoutRunner.Text(messageText, null, AgentUiKt.colors($composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 262138);
            Spacers.spacer($composer, Modifiers.height(empty, 20.0F));
            // Primary actions row
            SpacedArrangement buttonSpacing = new SpacedArrangement(10.0F, new ArrangementAlign((byte) 0));
            Alignment topAlign = Alignments.TOP;
            // Buttons in this row are spaced 10 apart and aligned to the top; the details row
            // below uses the same arrangement.
            MeasurePolicy actionsRow = Rows.policy(buttonSpacing, topAlign, $composer, 6);
            int hash2 = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap localMap2 = $composer.currentCompositionLocalMap();
            UiModifier materialized2 = ModifierMaterializer.materialize($composer, empty);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(policyKey, $composer, actionsRow);
            NodeUpdater.set(localsKey, $composer, localMap2);
            NodeUpdater.setKeyHash(hash2, $composer, hashKey, $composer);
            NodeUpdater.set(modifierKey, $composer, materialized2);
            String string2 = I18n.tr("Try again", new Object[0]);
            boolean retryChanged = $composer.changedInstance(be);
            Object onRetry = $composer.rememberedValue();
            // Both connection buttons are keyed on be, since each lambda calls be.retry() on the
            // instance it captured.
            if (retryChanged || onRetry == emptyMarker) {
                onRetry = (Function0) () -> { be.retry(); return Unit.INSTANCE; };
                $composer.updateRememberedValue(onRetry);
            }
            Function0 retry = (Function0) onRetry;
            IconSet icons = IconLibrary.ICONS;
            AgentUiKt.PrimaryButton(0, 12, retry, $composer, (IconPainter) IconLibrary.REFRESH.getValue(), null, string2, false);
            String string3 = I18n.tr("Connect to my computer", new Object[0]);
            boolean connectChanged = $composer.changedInstance(be);
            Object onConnect = $composer.rememberedValue();
            if (connectChanged || onConnect == emptyMarker) {
                // Writes pc to connMode first and then asks the backend to retry.
                onConnect = (Function0) () -> { app.getPrefs().connMode.set("pc"); be.retry(); return Unit.INSTANCE; };
                $composer.updateRememberedValue(onConnect);
            }
            AgentUiKt.SecondaryButton(string3, (Function0) onConnect, null, false, IconLibrary.computer(), false, $composer, 0, 44);
            $composer.end(true);
            Spacers.spacer($composer, Modifiers.height(empty, 12.0F));
            // Details and report row
            MeasurePolicy detailsRow = Rows.policy(new SpacedArrangement(10.0F, new ArrangementAlign((byte) 0)), topAlign, $composer, 6);
            int hash3 = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap localMap3 = $composer.currentCompositionLocalMap();
            UiModifier materialized3 = ModifierMaterializer.materialize($composer, empty);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(policyKey, $composer, detailsRow);
            NodeUpdater.set(localsKey, $composer, localMap3);
            NodeUpdater.setKeyHash(hash3, $composer, hashKey, $composer);
            NodeUpdater.set(modifierKey, $composer, materialized3);
            String str;
            // The label follows the expanded flag, each string in its own replace group.
            if ((Boolean) expanded.getValue()) {
                $composer.startReplaceGroup(1070383840);
                str = I18n.tr("Hide details", new Object[0]);
            } else {
                $composer.startReplaceGroup(1070384576);
                str = I18n.tr("Show details", new Object[0]);
            }
            $composer.end(false);
            Object onToggle = $composer.rememberedValue();
            // No key is needed here, because the lambda only touches the remembered expanded
            // state, which stays the same object while this screen is composed.
            if (onToggle == emptyMarker) {
                onToggle = (Function0) () -> { expanded.setValue(!(Boolean) expanded.getValue()); return Unit.INSTANCE; };
                $composer.updateRememberedValue(onToggle);
            }
            AgentUiKt.SecondaryButton(str, (Function0) onToggle, null, false, null, false, $composer, 48, 60);
            String string4 = I18n.tr("Send report", new Object[0]);
            boolean reportChanged = $composer.changedInstance(be);
            Object onReport = $composer.rememberedValue();
            if (reportChanged || onReport == emptyMarker) {
                // The saved file holds only engineReport's text, without the mode and state lines
                // that the details panel adds.
                onReport = (Function0) () -> { app.getUi().saveFile("astro-engine-report.txt", engineReport(app, be)); return Unit.INSTANCE; };
                $composer.updateRememberedValue(onReport);
            }
            AgentUiKt.SecondaryButton(string4, (Function0) onReport, null, false, null, false, $composer, 0, 60);
            $composer.end(true);
            // The details show only while expanded. The empty else group keeps the group sequence
            // matched whichever way the flag is set.
            if ((Boolean) expanded.getValue()) {
                $composer.startReplaceGroup(1502194010);
                Spacers.spacer($composer, Modifiers.height(empty, 12.0F));
                // errorDetails is wrapped as a remembered composable lambda and placed in a
                // selection container, so the text can be selected and copied.
                SelectionContainers.container(null, RestartableComposableLambda.remember(1526653548, true, errorDetails(app, be), $composer), $composer, 48, 1);
                $composer.end(false);
            } else {
                $composer.startReplaceGroup(1502530360);
                $composer.end(false);
            }
            // Closes the outer column node.
            $composer.end(true);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = restart($changed, (byte) 18);
        }
    }

    /**
     * Main screen once the backend is Ready. It remembers a drawer session and runs effects built
     * from ui and that session. It wires back handling, and it stacks the route screen under the
     * update banner, with the sidebar over it while the drawer is open and the voice overlay while
     * ui.loading is set.
     */
    public static final void ReadyContent(int $changed, ComposeContext $composer) {
        $composer.startRestartGroup(-1267699492);
        if ($composer.shouldExecute($changed & 1, $changed != 0)) {
            AstroApp app = AstroApp.instance;
            ShareHelper ui = app.getUi();
            MutableState loading = ui.loading;
            // The session starts Open or Closed to match ((Boolean) ui.expanded.getValue()) at the time of first
            // composition.
            Object sessionSlot = $composer.rememberedValue();
            if (sessionSlot == Composer.Companion.getEmpty()) {
                sessionSlot = new SessionRef(((Boolean) ui.expanded.getValue()) ? DrawerValue.Open : DrawerValue.Closed);
                $composer.updateRememberedValue(sessionSlot);
            }
            SessionRef session = (SessionRef) sessionSlot;
            Object remembered = $composer.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            if (remembered == emptyMarker) {
                remembered = MathUtils.rememberScope($composer);
                $composer.updateRememberedValue(remembered);
            }
            CoroutineScope scope = (CoroutineScope) remembered;
            // Rebuilt when ui is a different instance or the session reports changed. It takes ui
            // and session in the opposite order from the second effect.
            boolean invalid = $composer.changedInstance(ui) | $composer.changed(session);
            Object syncToSession = $composer.rememberedValue();
            if (invalid || syncToSession == emptyMarker) {
                syncToSession = new ParallelRunner(ui, session, null);
                $composer.updateRememberedValue(syncToSession);
            }
            Function2 effect = (Function2) syncToSession;
            Unit unit = Unit.INSTANCE;
            // Keyed on Unit, a key that never changes, so relaunching this effect does not depend
            // on any value here.
            MathUtils.launchedEffect(effect, $composer, unit);
            boolean invalid2 = $composer.changed(session) | $composer.changedInstance(ui);
            Object syncFromSession = $composer.rememberedValue();
            if (invalid2 || syncFromSession == emptyMarker) {
                syncFromSession = new ParallelRunner(session, ui, null);
                $composer.updateRememberedValue(syncFromSession);
            }
            // Keyed on the session object itself, unlike the first effect.
            MathUtils.launchedEffect((Function2) syncFromSession, $composer, session);
            Object startup = $composer.rememberedValue();
            if (startup == emptyMarker) {
                // Built once, with no keys, as AppActionCoroutine kind 1, and launched under the
                // constant Unit key.
                startup = new AppActionCoroutine((byte) 1);
                $composer.updateRememberedValue(startup);
            }
            MathUtils.launchedEffect((Function2) startup, $composer, unit);
            boolean expanded = ((Boolean) ui.expanded.getValue());
            boolean invalid3 = $composer.changedInstance(ui);
            Object onCollapse = $composer.rememberedValue();
            if (invalid3 || onCollapse == emptyMarker) {
                onCollapse = uiAction(ui, (byte) 7);
                $composer.updateRememberedValue(onCollapse);
            }
            // Enabled while ui.expanded is true; on back it sets ui.expanded to false through kind
            // 7.
            BackHandlers.backHandler(expanded, (Function0) onCollapse, $composer, 0, 0);
            // Requires the drawer to be collapsed, so it is never enabled together with the
            // collapse handler. It also requires a route other than chat and no voice overlay.
            // Example: on notes with the drawer closed, back returns to the chat; on the chat
            // itself, neither handler is enabled.
            boolean shown = !((Boolean) ui.expanded.getValue()) && !Intrinsics.areEqual(ui.route.getValue(), "chat") && !(Boolean) loading.getValue();
            boolean invalid4 = $composer.changedInstance(ui);
            Object onBack = $composer.rememberedValue();
            if (invalid4 || onBack == emptyMarker) {
                onBack = uiAction(ui, (byte) 8);
                $composer.updateRememberedValue(onBack);
            }
            BackHandlers.backHandler(shown, (Function0) onBack, $composer, 0, 0);
            boolean isExpanded = !Intrinsics.areEqual(ui.route.getValue(), "workspace") || ((Boolean) ui.expanded.getValue());
            // The drawer: the sidebar over the route's screen while the drawer is open (gestures
            // only when isExpanded).
            boolean drawerOpen = session.getCurrentValue() == DrawerValue.Open;
            // Built on every pass rather than cached, and handed to HomeContent as its first
            // argument.
            Function0 closeDrawer = uiAction(ui, (byte) 7);
            // Outer box: the content column comes first, and the sidebar drawn after it lies over
            // the column's start edge.
            NodeUpdater.open($composer, Boxes.policy(Alignments.TOP_START, false), Modifiers.FILL_SIZE);
            // The update banner (when there is one) above the route's screen.
            NodeUpdater.open($composer, Columns.policy(Arrangements.TOP, Alignments.START, $composer, 0), Modifiers.FILL_SIZE);
            UpdateBanner(0, $composer);
            // Weight 1 gives the route screen all the height under the banner, which takes only
            // what it needs, or nothing when it returns early.
            NodeUpdater.open($composer, Boxes.policy(Alignments.TOP_START, false), new LayoutWeightElement(1.0F, true).then(Modifiers.FILL_WIDTH));
            RouteContent(ui, $composer, 0);
            // The first end(true) closes the route box; the second closes the content column.
            $composer.end(true);
            $composer.end(true);
            // The key differs with the drawer state, so HomeContent's slots are dropped when the
            // drawer closes and built fresh when it opens again.
            $composer.startReplaceGroup(drawerOpen ? 681244131 : 681244132);
            if (drawerOpen) {
                // Full-height sidebar box with the surface colour behind it; 300 bounds its width.
                NodeUpdater.open($composer, Boxes.policy(Alignments.TOP_START, false), SnapshotLock.background(Modifiers.widthIn(Modifiers.FILL_HEIGHT, 300.0F, 1), AgentUiKt.colors($composer).surface));
                HomeContent(closeDrawer, $composer, 0);
                $composer.end(true);
            }
            $composer.end(false);
            // Closes the outer box.
            $composer.end(true);
            // The live-voice overlay while ui.loading is set.
            boolean isVisible = (Boolean) loading.getValue();
            // The overlay is composed after the outer box in the same parent, so it draws above
            // both the route screen and the sidebar.
            $composer.startReplaceGroup(isVisible ? 928774142 : 928774143);
            if (isVisible) {
                VoiceScreen.Content(0, $composer);
            }
            $composer.end(false);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = restart($changed, (byte) 12);
        }
    }

    /**
     * The route → screen switch: the screen of ui.route, each with the menu action that opens the
     * drawer (Settings and Feedback with the back action to the chat); an unknown route shows the chat.
     */
    public static final void RouteContent(ShareHelper ui, ComposeContext $composer, int $changed) {
        $composer.startRestartGroup(-1190270473);
        // Passes true as the second argument, where the no-argument screens pass $changed != 0.
        if ($composer.shouldExecute($changed & 1, true)) {
            // String.valueOf turns a null route into the text null, which matches no case and
            // shows the chat.
            String route = String.valueOf(ui.route.getValue());
            Object menuSlot = $composer.rememberedValue();
            // The shared menu action sets ui.expanded to true. That also enables ReadyContent's
            // collapse back handler.
            if ($composer.changedInstance(ui) || menuSlot == Composer.Companion.getEmpty()) {
                menuSlot = (Function0) () -> { ui.expanded.setValue(true); return Unit.INSTANCE; };
                $composer.updateRememberedValue(menuSlot);
            }
            Function0 onMenu = (Function0) menuSlot;
            // Keyed by the route's hash, so each route's screen gets its own group and a route
            // change replaces the whole screen.
            $composer.startReplaceGroup(route.hashCode());
            switch (route) {
                case "workspace": WorkspaceUi.WorkspaceScreen(onMenu, $composer, 0); break;
                case "agent": AgentScreen.Screen(onMenu, $composer, 0); break;
                // Unlike the dismiss in AppContent, this one also navigates back to the chat after
                // clearing the pending error.
                case "connect": ConnectContent(false, () -> { ui.error.setValue(null); ShareHelper.navigate(ui, "chat"); return Unit.INSTANCE; }, $composer, 6, 0); break;
                case "notes": AssistantScreensKt.NotesScreen(onMenu, $composer, 0); break;
                case "tasks": AssistantScreensKt.TasksScreen(onMenu, $composer, 0); break;
                case "reminders": AssistantScreensKt.RemindersScreen(onMenu, $composer, 0); break;
                case "chats": AssistantScreensKt.ChatsScreen(onMenu, $composer, 0); break;
                // memory is the only screen here that gets no menu action.
                case "memory": AssistantScreensKt.MemoriesScreen(0, $composer); break;
                case "reader": AiToolScreens.readerScreen(onMenu, $composer, 0); break;
                case "knowledge": AiToolScreens.knowledgeScreen(onMenu, $composer, 0); break;
                case "calculator": AiToolScreens.calculatorScreen(onMenu, $composer, 0); break;
                case "lab": AiToolScreens.modelLabScreen(onMenu, $composer, 0); break;
                // Settings and feedback get the kind 8 back action, which returns to the chat, in
                // place of the menu action.
                case "settings": SettingsScreens.SettingsScreen(uiAction(ui, (byte) 8), $composer, 0); break;
                case "feedback": FeedbackScreen.Screen(uiAction(ui, (byte) 8), $composer, 0); break;
                default: ChatComposables.renderChatScreen(onMenu, $composer, 0); break;
            }
            $composer.end(false);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = (Function2) (cc, f) -> { RouteContent(ui, (ComposeContext) cc, $changed | 1); return Unit.INSTANCE; };
        }
    }

    /**
     * Screen scaffold: a full-size column holding a TopBar built from text, str as its subtitle,
     * modifier and the actions. Below the bar, a weighted box hosts the leadingIcon content. Bit 4
     * of $default turns the subtitle into an empty string, and bit 8 turns the actions into null.
     */
    public static final void TextButton(String text, Function0 modifier, String str, Function2 onClick, RestartableComposableLambda leadingIcon, ComposeContext $composer, int $changed, int $default) {
        // getClass() on a null text or modifier throws NullPointerException before any group is
        // opened.
        text.getClass();
        modifier.getClass();
        $composer.startRestartGroup(1348502826);
        int changedFlags;
        // Each check fills one argument's slot only when the caller left it empty. Defaulted
        // arguments get both bits of their slot.
        if (($changed & 6) == 0) {
            changedFlags = ($composer.changed(text) ? 4 : 2) | $changed;
        } else {
            changedFlags = $changed;
        }
        if (($changed & 0x30) == 0) {
            changedFlags |= $composer.changedInstance(modifier) ? 32 : 16;
        }
        int subtitleDefault = $default & 4;
        String subtitle = str;
        if (subtitleDefault != 0) {
            changedFlags |= 0x180;
        } else if (($changed & 0x180) == 0) {
            changedFlags |= $composer.changed(str) ? 256 : 128;
        }
        int actionsDefault = $default & 8;
        if (actionsDefault != 0) {
            changedFlags |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            changedFlags |= $composer.changedInstance(onClick) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            changedFlags |= $composer.changedInstance(leadingIcon) ? 16384 : 8192;
        }
        Function2 actions;
        // Same rule as NavItem. The unchanged values of the five slots, 2, 16, 128, 1024 and 8192,
        // add up to 9362.
        if ($composer.shouldExecute(changedFlags & 1, (changedFlags & 0x2493) != 9362)) {
            if (subtitleDefault != 0) {
                subtitle = "";
            }
            if (actionsDefault != 0) {
                actions = null;
            } else {
                actions = onClick;
            }
            UiModifier fill = Modifiers.fillMaxSize(Modifiers.FILL_SIZE);
            MeasurePolicy bar = Columns.policy(Arrangements.TOP, Alignments.START, $composer, 0);
            int hash1 = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap localMap1 = $composer.currentCompositionLocalMap();
            UiModifier materialized1 = ModifierMaterializer.materialize($composer, fill);
            // Same emission pattern as AppContent's root. The column stays open until the second
            // end(true).
            $composer.startReusableNode();
            boolean inserting = $composer.inserting;
            Function0 factory = UiNode.CONSTRUCTOR;
            if (inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Function2 policyKey = UiNode.SET_MEASURE_POLICY;
            NodeUpdater.set(policyKey, $composer, bar);
            Function2 localsKey = UiNode.SET_LOCALS;
            NodeUpdater.set(localsKey, $composer, localMap1);
            Integer hashValue = hash1;
            Function2 hashKey = UiNode.SET_KEY_HASH;
            NodeUpdater.set(hashKey, $composer, hashValue);
            NodeUpdater.applyKeyHash($composer);
            Function2 modifierKey = UiNode.SET_MODIFIER;
            NodeUpdater.set(modifierKey, $composer, materialized1);
            int shifted = changedFlags << 3;
            // Moves the slots into TopBar's parameter order. text stays in slot 0. str moves down
            // from slot 2 to slot 1 (>> 3, mask 0x70) and modifier up from slot 1 to slot 2 (<< 3,
            // mask 0x380). actions moves from slot 3 up to slot 4 (<< 3, mask 0xe000), past the
            // null in slot 3.
            AgentUiKt.TopBar(text, subtitle, modifier, null, actions, $composer, changedFlags & 0xe | changedFlags >> 3 & 0x70 | shifted & 0x380 | shifted & 0xe000, 8);
            // Content area fills the remaining height
            UiModifier body = new LayoutWeightElement(1.0F, true).then(Modifiers.FILL_WIDTH);
            MeasurePolicy boxPolicy = Boxes.policy(Alignments.TOP_START, false);
            int hash2 = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap localMap2 = $composer.currentCompositionLocalMap();
            UiModifier materialized2 = ModifierMaterializer.materialize($composer, body);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(policyKey, $composer, boxPolicy);
            NodeUpdater.set(localsKey, $composer, localMap2);
            NodeUpdater.setKeyHash(hash2, $composer, hashKey, $composer);
            NodeUpdater.set(modifierKey, $composer, materialized2);
            // leadingIcon's slot sits in bits 13 to 15; shifting right by 12 and masking with 0xe
            // moves it to bits 1 to 3, the first slot of the content call.
            leadingIcon.invoke($composer, changedFlags >> 12 & 0xe);
            $composer.end(true);
            $composer.end(true);
        } else {
            $composer.skipToGroupEnd();
            // On the skip path, actions keeps the caller's value, so the restart block forwards it
            // unchanged.
            actions = onClick;
        }
        ScopeUpdate scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            // subtitleArg holds the defaulted value. $default is forwarded as well, so a re-run
            // applies the same defaults again.
            final String subtitleArg = subtitle;
            final Function2 actionsArg = actions;
            scopeUpdate.block = (Function2) (cc, f) -> { TextButton(text, modifier, subtitleArg, actionsArg, leadingIcon, (ComposeContext) cc, $changed | 1, $default); return Unit.INSTANCE; };
        }
    }

    /**
     * Splash shown while the phase is Starting: the logo, the title, a line that follows the
     * backend mode, and a linear progress bar.
     */
    public static final void StartingContent(int $changed, ComposeContext $composer) {
        $composer.startRestartGroup(1056350273);
        if ($composer.shouldExecute($changed & 1, $changed != 0)) {
            UiModifier content = MathUtils.padding(Modifiers.FILL_SIZE, 32.0F);
            Alignment centerHorizontally = Alignments.CENTER_HORIZONTALLY;
            MeasurePolicy bar = Columns.policy(Arrangements.CENTER, centerHorizontally, $composer, 54);
            int hash1 = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap localMap1 = $composer.currentCompositionLocalMap();
            UiModifier materialized1 = ModifierMaterializer.materialize($composer, content);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(UiNode.CONSTRUCTOR);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(UiNode.SET_MEASURE_POLICY, $composer, bar);
            NodeUpdater.set(UiNode.SET_LOCALS, $composer, localMap1);
            Integer hashValue = hash1;
            NodeUpdater.set(UiNode.SET_KEY_HASH, $composer, hashValue);
            NodeUpdater.applyKeyHash($composer);
            NodeUpdater.set(UiNode.SET_MODIFIER, $composer, materialized1);
            AgentUiKt.Logo(96.0F, false, null, $composer, 6, 6);
            EmptyModifier empty = EmptyModifier.INSTANCE;
            Spacers.spacer($composer, Modifiers.height(empty, 24.0F));
            ProvidableCompositionLocal typography = TypographyLocal.LOCAL;
            TextFormat display = ((TypeScale) $composer.consume(typography)).displaySmall;
            LayoutRunner.Text("A.S.T.R.O AI", null, AgentUiKt.colors($composer).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, display, $composer, 6, 0, 131066);
            Spacers.spacer($composer, Modifiers.height(empty, 6.0F));
            AstroApp app = AstroApp.instance;
            String startingText;
            if (app.getBackend().isPcMode()) {
                $composer.startReplaceGroup(1087771788);
                startingText = I18n.tr("Connecting to your computer\u2026", new Object[0]);
            } else {
                $composer.startReplaceGroup(1087773042);
                startingText = I18n.tr("Starting the engine on this phone\u2026", new Object[0]);
            }
            $composer.end(false);
            TextFormat body = ((TypeScale) $composer.consume(typography)).bodyMedium;
            LayoutRunner.Text(startingText, null, AgentUiKt.colors($composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, body, $composer, 0, 0, 131066);
            Spacers.spacer($composer, Modifiers.height(empty, 20.0F));
            // A linear progress bar 160 wide, accent over surface2, clipped to rounded ends with
            // radius 4.
            ProgressIndicators.linear(Clipping.clip(Modifiers.size(empty, 160.0F), Shapes.rounded(4.0F)), AgentUiKt.colors($composer).accent, AgentUiKt.colors($composer).surface2, 0, 0.0F, $composer, 0);
            $composer.end(true);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = restart($changed, (byte) 13);
        }
    }

    /**
     * Shows the update surface only when the updater reports a latest version that has not been
     * skipped. Each early return still ends the restart group and installs its own restart block;
     * restart maps all three kinds back here.
     */
    public static final void UpdateBanner(int $changed, ComposeContext $composer) {
        $composer.startRestartGroup(1723494870);
        ScopeUpdate scopeUpdate;
        Function2 block;
        if ($composer.shouldExecute($changed & 1, $changed != 0)) {
            AstroApp app = AstroApp.instance;
            AppUpdater updater = app.updater;
            String noVersion = null;
            // An unset updater makes the Kotlin intrinsic throw the uninitialized-property
            // exception, so the throw null after it is never reached.
            if (updater == null) {
                Intrinsics.throwUninitializedPropertyAccessException("updater");
                throw null;
            }
            UpdateInfo latest = updater.latest();
            // No update to offer, so the group is closed right here, because the code at the end
            // of the method is not reached from this path.
            if (latest == null) {
                scopeUpdate = $composer.endRestartGroup();
                if (scopeUpdate != null) {
                    block = restart($changed, (byte) 14);
                    scopeUpdate.block = block;
                    return;
                }
                return;
            }
            // latest() is called a second time, and that result's version is what gets compared
            // with updateSkip. The banner content uses the first result.
            UpdateInfo current = updater.latest();
            // Hide the banner when this version was skipped
            if (Intrinsics.areEqual(current != null ? current.version : noVersion, ((AstroApp) updater.app).getPrefs().updateSkip.get())) {
                scopeUpdate = $composer.endRestartGroup();
                if (scopeUpdate != null) {
                    block = restart($changed, (byte) 15);
                    scopeUpdate.block = block;
                    return;
                }
                return;
            }
            long container = AgentUiKt.colors($composer).accentSoft;
            // Full-width surface in accentSoft holding the remembered row content.
            Surfaces.surface(Modifiers.fillMaxWidth(Modifiers.FILL_WIDTH), null, container, 0L, 0.0F, 0.0F, null,
                    RestartableComposableLambda.remember(-854536741, true, updateBannerContent(updater, latest), $composer), $composer, 12582912, 122);
        } else {
            $composer.skipToGroupEnd();
        }
        scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate == null) {
            return;
        }
        block = restart($changed, (byte) 17);
        scopeUpdate.block = block;
    }

    /**
     * Adapts a MutableState to the one-argument value callback that TextField takes.
     */
    private static Function1 stateSetter(MutableState state) {
        return v -> {
            state.setValue(v);
            return Unit.INSTANCE;
        };
    }

    /**
     * Text with only the content, colour and style set; every other argument is the same fixed
     * value on every call.
     */
    private static void plainText(ComposeContext c, String s, long color, TextFormat style) {
        LayoutRunner.Text(s, null, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style, c, 0, 0, 131066);
    }

    /**
     * The connect / sign-in screen. [required] is true when the app cannot go on without it (the
     * computer needs a sign-in or a password set up, or cannot be reached); false when it was opened
     * for a pair offer, which "Not now" (onDismiss) drops. It shows the pending pair offer (ui.error)
     * with "Pair"; the computer's address with "Connect"; once the computer asks for one, the password
     * with "Sign in" or "Set up"; and "Use the built-in engine". The work runs in ConnectActions (ChatConnectCoroutine).
     * Defaults bit 2 = onDismiss left out.
     */
    public static void ConnectContent(boolean required, Function0 onDismiss, ComposeContext c0, int $changed, int $default) {
        ComposeContext c = c0.startRestartGroup(1447915290);
        if (c.shouldExecute($changed & 1, true)) {
            AstroApp app = AstroApp.instance;
            ComputerConnection be = app.getBackend();
            WorkspacePreferences prefs = app.getPrefs();
            // When bit 2 of $default is set, onDismiss is treated as left out. AppContent's
            // required call sets it, so no Not now button appears there.
            Function0 dismiss = ($default & 2) != 0 ? null : onDismiss;
            // The address field starts from the stored pcUrl.
            MutableState address = AgentUiKt.rememberState(c, prefs.pcUrl.get());
            MutableState password = AgentUiKt.rememberState(c, "");
            // found is later read as a JSONObject. It is null until a probe writes a reply into
            // it.
            MutableState found = AgentUiKt.rememberState(c, null);
            MutableState error = AgentUiKt.rememberState(c, null);
            MutableState busy = AgentUiKt.rememberState(c, Boolean.FALSE);
            AstroColors colors = AgentUiKt.colors(c);
            TypeScale type = (TypeScale) c.consume(TypographyLocal.LOCAL);
            ConnectionPhase phase = be.getPhase();
            // ui.error does two jobs here. A PairRequest becomes the pair offer, and a String
            // becomes the problem text.
            Object pending = app.getUi().error.getValue();
            PairRequest offer = pending instanceof PairRequest ? (PairRequest) pending : null;
            // Read once per pass. While busy, the Pair, Connect, Sign in and built-in engine
            // buttons are disabled; Not now stays enabled.
            boolean working = (Boolean) busy.getValue();

            NodeUpdater.open(c, Columns.policy(new SpacedArrangement(10.0F, new ArrangementAlign((byte) 0)), Alignments.START, c, 0),
                    MathUtils.padding(SnapshotLock.imePadding(SnapshotLock.systemBarsPadding(SnapshotLock.background(Modifiers.FILL_SIZE, colors.bg))), 24.0F));
            AgentUiKt.Logo(56.0F, false, null, c, 6, 6);
            String title;
            // Title precedence: a pending offer, then set-up, then sign-in, then the plain connect
            // title.
            if (offer != null) {
                title = I18n.tr("Pair with your computer");
            } else if (phase == ConnectionPhase.NeedsSetup) {
                title = I18n.tr("Set up your computer");
            } else if (phase == ConnectionPhase.NeedsLogin) {
                title = I18n.tr("Sign in to your computer");
            } else {
                title = I18n.tr("Connect to your computer");
            }
            plainText(c, title, colors.text, type.headlineSmall);
            // What went wrong with the connection so far (the backend's message), when there is one.
            String problem = required ? (String) be.errorMessage.getValue() : "";
            if (pending instanceof String) problem = (String) pending;
            // Keyed 0 or 1, so the shown and hidden cases keep separate slot layouts. The other
            // conditional blocks below follow the same pattern.
            c.startReplaceGroup(problem.isEmpty() ? 0 : 1);
            if (!problem.isEmpty()) plainText(c, problem, colors.muted, type.bodyMedium);
            c.end(false);

            // The pair offer from an astroai://pair link.
            c.startReplaceGroup(offer != null ? 1 : 0);
            if (offer != null) {
                // An offer with an empty name reads your computer instead.
                String who = offer.name.isEmpty() ? I18n.tr("your computer") : offer.name;
                plainText(c, I18n.tr("Pair this phone with #? Code: #", who, offer.code), colors.text, type.bodyLarge);
                AgentUiKt.PrimaryButton(0, 4, () -> {
                    ConnectActions.pair(offer, error, busy);
                    return Unit.INSTANCE;
                }, c, IconLibrary.computer(), null, I18n.tr("Pair"), !working);
            }
            c.end(false);

            // The computer's address.
            Function0 connect = () -> {
                ConnectActions.probe((String) address.getValue(), found, error, busy);
                return Unit.INSTANCE;
            };
            AgentUiKt.TextField((String) address.getValue(), stateSetter(address), I18n.tr("Computer address"), Modifiers.FILL_WIDTH, false, false, 1, 0, true,
                    connect, "192.168.1.20:4173", c, 0, 0, 0);
            AgentUiKt.SecondaryButton(I18n.tr("Connect"), connect, null, !working, null, false, c, 0, 20);

            // The password, once the computer asks for one: the one just checked, or the stored
            // computer when the connection needs a sign-in or a set-up.
            JSONObject checked = (JSONObject) found.getValue();
            // && binds tighter than ||, so the password appears after a probe has answered, or
            // when the phase needs login or set-up and an address is stored. Example: NeedsLogin
            // with an empty pcUrl and no probe keeps it hidden.
            boolean asks = checked != null
                    || (phase == ConnectionPhase.NeedsLogin || phase == ConnectionPhase.NeedsSetup) && !prefs.pcUrl.get().isEmpty();
            c.startReplaceGroup(asks ? 1 : 0);
            if (asks) {
                // A probe's reply decides set-up versus sign-in and supplies the URL; without a
                // reply, the phase and the stored pcUrl decide.
                boolean setup = checked != null ? JsonUtils.flag("setup", checked) : phase == ConnectionPhase.NeedsSetup;
                String url = checked != null ? JsonUtils.text(checked, "_url", Integer.MAX_VALUE) : prefs.pcUrl.get();
                Function0 signIn = () -> {
                    // The password is read when the action runs, not when the lambda is built.
                    ConnectActions.signIn(url, (String) password.getValue(), setup, error, busy);
                    return Unit.INSTANCE;
                };
                plainText(c, setup ? I18n.tr("Choose a password for the computer at #", url) : I18n.tr("The computer at # asks for its password", url),
                        colors.muted, type.bodySmall);
                AgentUiKt.TextField((String) password.getValue(), stateSetter(password), I18n.tr("Password"), Modifiers.FILL_WIDTH, false, true, 1, 0, true,
                        signIn, null, c, 0, 0, 1024);
                // Enabled only while no work is in flight and the password is not empty.
                AgentUiKt.PrimaryButton(0, 20, signIn, c, null, null, setup ? I18n.tr("Set up") : I18n.tr("Sign in"),
                        !working && !((String) password.getValue()).isEmpty());
            }
            c.end(false);

            String failure = (String) error.getValue();
            c.startReplaceGroup(failure != null ? 1 : 0);
            // Errors from the actions show in the danger colour under the form.
            if (failure != null) plainText(c, failure, colors.danger, type.bodyMedium);
            c.end(false);
            c.startReplaceGroup(working ? 1 : 0);
            if (working) AgentUiKt.ThreeDots(0, 1, 0L, c);
            c.end(false);

            // Bottom row of buttons. The first end(true) below closes it, and the second closes
            // the form column.
            NodeUpdater.open(c, Rows.policy(new SpacedArrangement(10.0F, new ArrangementAlign((byte) 0)), Alignments.CENTER_VERTICALLY, c, 0),
                    EmptyModifier.INSTANCE);
            AgentUiKt.SecondaryButton(I18n.tr("Use the built-in engine"), () -> {
                ConnectActions.useBuiltin(error, busy);
                return Unit.INSTANCE;
            }, null, !working, null, false, c, 0, 20);
            c.startReplaceGroup(dismiss != null ? 1 : 0);
            if (dismiss != null) AgentUiKt.SecondaryButton(I18n.tr("Not now"), dismiss, null, true, null, false, c, 0, 60);
            c.end(false);
            c.end(true);
            c.end(true);
        } else {
            c.skipToGroupEnd();
        }
        ScopeUpdate scope = c.endRestartGroup();
        if (scope != null) {
            scope.block = (Function2) (cc, f) -> {
                // Forwards the caller's onDismiss and $default, so the defaulted null is worked
                // out again on the re-run.
                ConnectContent(required, onDismiss, ComposeContext.of(cc), $changed | 1, $default);
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * The first-run welcome, shown until welcome_done is set: three steps (what the app is, the
     * user's name, ready). Continue runs SwitchTask 22, which stores the name when leaving step 1 and,
     * after the last step, sets welcome_done and opens the chat.
     */
    public static void WelcomeContent(int $changed, ComposeContext c0) {
        ComposeContext c = c0.startRestartGroup(-1306652113);
        if (c.shouldExecute($changed & 1, $changed != 0)) {
            WorkspacePreferences prefs = AstroApp.instance.getPrefs();
            // step is the page index and starts at 0.
            MutableState step = AgentUiKt.rememberState(c, 0);
            // The name field starts from the stored workspaceName.
            MutableState name = AgentUiKt.rememberState(c, prefs.workspaceName.get());
            // Built once, with no keys, around prefs and the two state objects. It serves both the
            // Continue button and the name field's keyboard action.
            Object next = c.rememberedValue();
            if (next == Composer.Companion.getEmpty()) {
                next = new SwitchTask(prefs, step, name, (byte) 22);
                c.updateRememberedValue(next);
            }
            AstroColors colors = AgentUiKt.colors(c);
            TypeScale type = (TypeScale) c.consume(TypographyLocal.LOCAL);
            int at = ((Number) step.getValue()).intValue();
            NodeUpdater.open(c, Columns.policy(Arrangements.CENTER, Alignments.CENTER_HORIZONTALLY, c, 54),
                    MathUtils.padding(SnapshotLock.systemBarsPadding(SnapshotLock.background(Modifiers.FILL_SIZE, colors.bg)), 32.0F));
            AgentUiKt.Logo(72.0F, false, null, c, 6, 6);
            Spacers.spacer(c, Modifiers.height(EmptyModifier.INSTANCE, 20.0F));
            // Shown counting from one, so step 0 reads Step 1 of 3.
            LayoutRunner.Text(I18n.tr("Step # of 3", at + 1), null, colors.muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, type.labelMedium, c, 0, 0, 131066);
            Spacers.spacer(c, Modifiers.height(EmptyModifier.INSTANCE, 8.0F));
            // Keyed by the step, so each page has its own slots.
            c.startReplaceGroup(at);
            if (at == 0) {
                LayoutRunner.Text(I18n.tr("Welcome to A.S.T.R.O AI"), null, colors.text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, type.headlineSmall, c, 0, 0, 131066);
                Spacers.spacer(c, Modifiers.height(EmptyModifier.INSTANCE, 8.0F));
                LayoutRunner.Text(I18n.tr("Your assistant for chat, notes, tasks, reminders and reading. It runs on this phone, or on your computer."),
                        null, colors.muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, type.bodyMedium, c, 0, 0, 131066);
            } else if (at == 1) {
                LayoutRunner.Text(I18n.tr("What should I call you?"), null, colors.text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, type.headlineSmall, c, 0, 0, 131066);
                Spacers.spacer(c, Modifiers.height(EmptyModifier.INSTANCE, 12.0F));
                Function1 onName = v -> {
                    name.setValue(v);
                    return Unit.INSTANCE;
                };
                AgentUiKt.TextField((String) name.getValue(), onName, I18n.tr("Your name"), Modifiers.FILL_WIDTH, false, false, 1, 0, true,
                        (Function0) next, I18n.tr("Optional"), c, 0, 0, 0);
            } else {
                LayoutRunner.Text(I18n.tr("You're all set"), null, colors.text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, type.headlineSmall, c, 0, 0, 131066);
                Spacers.spacer(c, Modifiers.height(EmptyModifier.INSTANCE, 8.0F));
                LayoutRunner.Text(I18n.tr("Ask anything in the chat. The menu holds notes, tasks, the reader, the workspace and settings."),
                        null, colors.muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, type.bodyMedium, c, 0, 0, 131066);
            }
            c.end(false);
            Spacers.spacer(c, Modifiers.height(EmptyModifier.INSTANCE, 24.0F));
            NodeUpdater.open(c, Rows.policy(new SpacedArrangement(10.0F, new ArrangementAlign((byte) 0)), Alignments.CENTER_VERTICALLY, c, 0),
                    EmptyModifier.INSTANCE);
            c.startReplaceGroup(at > 0 ? 1 : 0);
            // Back appears from step 1 on, and the max keeps the step from dropping below 0.
            if (at > 0) {
                AgentUiKt.SecondaryButton(I18n.tr("Back"), () -> {
                    step.setValue(Math.max(0, ((Number) step.getValue()).intValue() - 1));
                    return Unit.INSTANCE;
                }, null, true, null, false, c, 0, 60);
            }
            c.end(false);
            // The label is Continue on steps 0 and 1 and Start chatting on the last page; the same
            // next action runs either way.
            AgentUiKt.PrimaryButton(0, 20, (Function0) next, c, null, null, at < 2 ? I18n.tr("Continue") : I18n.tr("Start chatting"), true);
            // The first end(true) closes the button row; the second closes the outer column.
            c.end(true);
            c.end(true);
        } else {
            c.skipToGroupEnd();
        }
        ScopeUpdate scope = c.endRestartGroup();
        if (scope != null) {
            scope.block = (Function2) (cc, f) -> {
                WelcomeContent($changed | 1, ComposeContext.of(cc));
                return Unit.INSTANCE;
            };
        }
    }
}

package unnamed;

import io.github.dranelin.astroai.AstroApp;

import java.util.List;

/**
 * Builds the app's main screens: the destination list, the root content switch, the sidebar, the
 * error, starting and ready screens, and the update banner. Each composable opens a restart group,
 * and every return path closes it.
 */
public abstract class MainScreen {
    public static final List DESTINATIONS;

    static {
        // The array size must match the nine entries filled below. Their order here is the order
        // of DESTINATIONS.
        Destination[] items = new Destination[9];
        IconSet icons = IconLibrary.ICONS;
        IconPainter chat = (IconPainter) IconLibrary.CHAT.getValue();
        // The first argument ("chat", "workspace", ...) has the same form as the category strings
        // that ui.getCategory() is compared against elsewhere in this file.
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
        DESTINATIONS = CoreUtils.listOf(items);
        Modifiers.heightIn(EmptyModifier.INSTANCE, 0.0F);
    }

    public static final void AppContent(int $changed, ComposeContext $composer) {
        $composer.startRestartGroup(-683216376);
        // The body runs only when shouldExecute allows it. A zero $changed lets the composer skip
        // and reuse the previous output.
        if ($composer.shouldExecute($changed & 1, $changed != 0)) {
            AstroApp app = AstroApp.instance;
            ShareHelper ui = AppContainer.app().getUi();
            ComputerConnection be = AppContainer.app().getBackend();
            UiModifier background = SnapshotLock.background(Modifiers.FILL_SIZE, AgentUiKt.colors($composer).background, AgentUiKt.DEFAULT_SHAPE);
            NodePolicy boxPolicy = BoxPolicies.measure(ContextKeyJob.TOP_START, false);
            int hash = Long.hashCode($composer.compositionKey);
            LocalMap localMap = $composer.currentCompositionLocalMap();
            UiModifier materialized = StreamUtils.materialize($composer, background);
            // Emit the root box node
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                $composer.useNode();
            }
            // Each node is configured in the same order: measure policy, composition locals,
            // composition hash, markUpdated, then the materialized modifier.
            NodeUpdater.set(ContextKeyJob.KEY_ROOT, $composer, boxPolicy);
            NodeUpdater.set(ContextKeyJob.KEY_CONTEXT, $composer, localMap);
            Integer hashValue = hash;
            NodeUpdater.set(ContextKeyJob.KEY_DENSITY, $composer, hashValue);
            NodeUpdater.markUpdated($composer);
            NodeUpdater.set(ContextKeyJob.KEY_MODIFIER, $composer, materialized);
            ErrorInfo error = (ErrorInfo) ui.error.getValue();
            ConnectionPhase ready = ConnectionPhase.Ready;
            // An error is shown only while the backend is not Ready. A Ready backend with a stale
            // error still falls through to the checks below.
            if (error != null && be.getPhase() != ready) {
                // Each branch of this chain uses its own replace-group key. This lets the composer
                // tell the branches apart when the state switches, so two branches must never
                // share a key.
                $composer.startReplaceGroup(-789817230);
                boolean uiChanged = $composer.changedInstance(ui);
                Object onDismiss = $composer.rememberedValue();
                // The dismiss callback is rebuilt only when the ui instance changes or the slot is
                // still empty. Otherwise the same callback object is reused across recompositions.
                if (uiChanged || onDismiss == Remembered.EMPTY) {
                    onDismiss = new ActionLambda(ui, (byte) 0);
                    $composer.updateRememberedValue(onDismiss);
                }
                SnapshotLock.actionButton(false, (Action) onDismiss, $composer, 6, 0);
                $composer.endReplaceGroup(false);
            } else if (!AppContainer.app().getPrefs().setupComplete.get()) {
                $composer.startReplaceGroup(-789813859);
                SnapshotLock.loadingIndicator(0, $composer);
                $composer.endReplaceGroup(false);
            } else if (be.getPhase() == ready) {
                $composer.startReplaceGroup(-789811687);
                ReadyContent(0, $composer);
                $composer.endReplaceGroup(false);
            } else if (be.getPhase() == ConnectionPhase.Starting) {
                $composer.startReplaceGroup(-789809544);
                StartingContent(0, $composer);
                $composer.endReplaceGroup(false);
            } else if (be.getPhase() != ConnectionPhase.NeedsLogin && be.getPhase() != ConnectionPhase.NeedsSetup && be.getPhase() != ConnectionPhase.Unreachable) {
                $composer.startReplaceGroup(-789802788);
                ErrorContent(0, $composer);
                $composer.endReplaceGroup(false);
            } else {
                $composer.startReplaceGroup(-789804435);
                SnapshotLock.actionButton(true, null, $composer, 6, 2);
                $composer.endReplaceGroup(false);
            }
            AlignmentValue bottomCenter = ContextKeyJob.BOTTOM_CENTER;
            AgentUiKt.TodoList(ui, MathUtils.partialPadding(SnapshotLock.clip(SnapshotLock.fillMaxSize(ContextKeyJob.align(EmptyModifier.INSTANCE, bottomCenter))), 0.0F, 0.0F, 0.0F, 72.0F, 7), $composer, 0);
            $composer.endReplaceGroup(true);
        } else {
            $composer.skipToGroupEnd();
        }
        // The restart block stores $changed so this composable can be re-run on its own with the
        // same flags.
        ScopeUpdate scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new RecomposeBlock($changed, (byte) 16);
        }
    }

    /**
     * Sidebar: a header row, a "New chat" button, up to 30 recent chats, a divider, and a footer
     * with settings, feedback and the theme switch.
     */
    public static final void HomeContent(Action modifier, ComposeContext $composer, int $changed) {
        $composer.startRestartGroup(1984732497);
        int skipBit = $changed & 1;
        if ($composer.shouldExecute(skipBit, skipBit != 0)) {
            AstroApp app = AstroApp.instance;
            ShareHelper ui = AppContainer.app().getUi();
            ChatViewModel chatNav = AppContainer.app().getChat();
            ChatHistory history = AppContainer.app().getStore().chats;
            SortComparator comparator = new SortComparator((byte) 17);
            // The chat history is sorted first and then cut to 30 entries. A shorter history
            // yields fewer entries, and an empty one yields an empty list.
            List chats = Combiner.take(Combiner.sortedWith(history, new ComparatorWrapper(comparator, (byte) 5)), 30);
            UiModifier modifier3 = SnapshotLock.fillMaxSize(SnapshotLock.fillMaxWidth(Modifiers.FILL_HEIGHT));
            VerticalArrangement top = Arrangements.TOP;
            HorizontalAlign start = ContextKeyJob.START;
            DefaultTransition column = Transitions.rememberTransition(top, start, $composer, 0);
            int hash = Long.hashCode($composer.compositionKey);
            LocalMap localMap = $composer.currentCompositionLocalMap();
            UiModifier materialized = StreamUtils.materialize($composer, modifier3);
            // Sidebar column
            $composer.startNode();
            boolean inserting = $composer.inserting;
            NodeFactory factory = LayoutNodes.CONSTRUCTOR;
            if (inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            UpdateKey policyKey = ContextKeyJob.KEY_ROOT;
            // The policy, locals, hash and modifier keys are fetched once and reused for every
            // nested node in this method.
            NodeUpdater.set(policyKey, $composer, column);
            UpdateKey localsKey = ContextKeyJob.KEY_CONTEXT;
            NodeUpdater.set(localsKey, $composer, localMap);
            Integer hashValue = hash;
            UpdateKey hashKey = ContextKeyJob.KEY_DENSITY;
            NodeUpdater.set(hashKey, $composer, hashValue);
            NodeUpdater.markUpdated($composer);
            UpdateKey modifierKey = ContextKeyJob.KEY_MODIFIER;
            NodeUpdater.set(modifierKey, $composer, materialized);
            EmptyModifier empty = EmptyModifier.INSTANCE;
            UiModifier headerPadding = MathUtils.sidePadding(empty, 18.0F, 14.0F, 8.0F, 6.0F);
            VerticalAlign centerVertically = ContextKeyJob.CENTER_VERTICALLY;
            HorizontalArrangement startArrangement = Arrangements.START;
            RowPolicy header = LayoutPolicies.measure(startArrangement, centerVertically, $composer, 48);
            int hash1 = Long.hashCode($composer.compositionKey);
            LocalMap localMap1 = $composer.currentCompositionLocalMap();
            UiModifier materialized1 = StreamUtils.materialize($composer, headerPadding);
            // Header row: logo, title and live voice button
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(policyKey, $composer, header);
            NodeUpdater.set(localsKey, $composer, localMap1);
            // Nested nodes store their hash through setHash instead of the boxed set/markUpdated
            // sequence used for the outer node.
            NodeUpdates.setHash(hash1, $composer, hashKey, $composer);
            NodeUpdater.set(modifierKey, $composer, materialized1);
            AgentUiKt.spinner(30.0F, false, null, $composer, 6, 6);
            Spacers.spacer($composer, Modifiers.size(empty, 10.0F));
            // Weight 1.0 makes the title column take the row width left over after the logo, the
            // spacer and the voice button.
            FloatFlagElement weight = new FloatFlagElement(1.0F, true);
            DefaultTransition titleColumn = Transitions.rememberTransition(top, start, $composer, 0);
            int hash2 = Long.hashCode($composer.compositionKey);
            LocalMap localMap2 = $composer.currentCompositionLocalMap();
            UiModifier materialized2 = StreamUtils.materialize($composer, weight);
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(policyKey, $composer, titleColumn);
            NodeUpdater.set(localsKey, $composer, localMap2);
            NodeUpdates.setHash(hash2, $composer, hashKey, $composer);
            NodeUpdater.set(modifierKey, $composer, materialized2);
            LocalKey typography = TypographyLocal.LOCAL;
            TextFormat titleStyle = ((TypeScale) $composer.consume(typography)).title;
            LayoutRunner.text("A.S.T.R.O AI", null, AgentUiKt.colors($composer).textPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, $composer, 6, 0, 131066);
            String str;
            if (AppContainer.app().getBackend().isPcMode()) {
                // Both text choices get their own replace group with distinct keys so the branch
                // switch is tracked correctly.
                $composer.startReplaceGroup(1135227232);
                str = Continuations.getString("Connected to your computer", new Object[0]);
            } else {
                $composer.startReplaceGroup(1135228411);
                str = Continuations.getString("Running on this phone", new Object[0]);
            }
            $composer.endReplaceGroup(false);
            TextFormat captionStyle = ((TypeScale) $composer.consume(typography)).caption;
            LayoutRunner.text(str, null, AgentUiKt.colors($composer).textSecondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, captionStyle, $composer, 0, 0, 131066);
            // Closes the title column node. The endReplaceGroup(true) at the end of this row
            // closes the header row itself.
            $composer.endReplaceGroup(true);
            IconSet icons = IconLibrary.ICONS;
            IconPainter liveVoice = (IconPainter) IconLibrary.LIVE_VOICE.getValue();
            String liveVoiceLabel = Continuations.getString("Live voice", new Object[0]);
            boolean uiChanged = $composer.changedInstance(ui);
            Object onLiveVoice = $composer.rememberedValue();
            EmptyMarker emptyMarker = Remembered.EMPTY;
            if (uiChanged || onLiveVoice == emptyMarker) {
                onLiveVoice = new ActionLambda(ui, (byte) 3);
                $composer.updateRememberedValue(onLiveVoice);
            }
            AgentUiKt.ButtonRow(liveVoice, liveVoiceLabel, (Action) onLiveVoice, null, AgentUiKt.colors($composer).accent, false, 0.0F, $composer, 0, 104);
            $composer.endReplaceGroup(true);
            // "New chat" button
            UiModifier newChatBackground = SnapshotLock.background(Clips.clip(MathUtils.symmetricPadding(Modifiers.FILL_WIDTH, 12.0F, 6.0F), CornerShapes.rounded(12.0F)), AgentUiKt.colors($composer).accent, AgentUiKt.DEFAULT_SHAPE);
            // Bitwise | runs both changedInstance checks on every pass, so the sequence of checks
            // stays the same each time. A short-circuiting || would skip the second check whenever
            // the first one fires.
            boolean newChatChanged = $composer.changedInstance(chatNav) | $composer.changedInstance(ui);
            Object onNewChat = $composer.rememberedValue();
            if (newChatChanged || onNewChat == emptyMarker) {
                onNewChat = new DispatchAction(chatNav, ui, (byte) 16);
                $composer.updateRememberedValue(onNewChat);
            }
            // The background and the clip are applied before clickable, and the 12 padding is
            // applied after it. The whole rounded area responds to clicks, and the padding sits
            // inside it.
            UiModifier newChatModifier = MathUtils.padding(ContextSwitcher.clickable(newChatBackground, false, null, null, (Action) onNewChat, 15), 12.0F);
            RowPolicy newChatRow = LayoutPolicies.measure(startArrangement, centerVertically, $composer, 48);
            int hash3 = Long.hashCode($composer.compositionKey);
            LocalMap localMap3 = $composer.currentCompositionLocalMap();
            UiModifier materialized3 = StreamUtils.materialize($composer, newChatModifier);
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(policyKey, $composer, newChatRow);
            NodeUpdater.set(localsKey, $composer, localMap3);
            NodeUpdates.setHash(hash3, $composer, hashKey, $composer);
            NodeUpdater.set(modifierKey, $composer, materialized3);
            AgentUiKt.SmallIcon(IconLibrary.add(), null, null, AgentUiKt.colors($composer).onAccent, 18.0F, $composer, 24624, 4);
            Spacers.spacer($composer, Modifiers.size(empty, 10.0F));
            LayoutRunner.text(Continuations.getString("New chat", new Object[0]), null, AgentUiKt.colors($composer).onAccent, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    ((TypeScale) $composer.consume(typography)).label, $composer, 0, 0, 131066);
            $composer.endReplaceGroup(true);
            // Recent chats list
            UiModifier listModifier = MathUtils.partialSymmetricPadding(new FloatFlagElement(1.0F, true), 8.0F, 0.0F, 2);
            // The list content is rebuilt when ui, the cut chat list or chatNav changes. Because
            // chats is a new list on each pass, the instance check compares that fresh list.
            boolean listChanged = $composer.changedInstance(ui) | $composer.changedInstance(chats) | $composer.changedInstance(chatNav);
            Object listContent = $composer.rememberedValue();
            if (listChanged || listContent == emptyMarker) {
                listContent = new ChatListAction(chats, ui, chatNav, (byte) 19);
                $composer.updateRememberedValue(listContent);
            }
            NavigationLists.navigationList(listModifier, null, null, null, null, null, false, null, (Mapper) listContent, $composer, 0, 510);
            SnapshotLock.divider(null, 0.0F, AgentUiKt.colors($composer).outline, $composer, 0, 3);
            // Footer with settings, feedback and theme switch
            UiModifier footerModifier = AppContainer.background(MathUtils.padding(empty, 8.0F), AppContainer.surface($composer), false);
            RowPolicy footer = LayoutPolicies.measure(new SpacedArrangement(2.0F, new FocusLogger((byte) 0)), ContextKeyJob.TOP, $composer, 6);
            int hash4 = Long.hashCode($composer.compositionKey);
            LocalMap localMap4 = $composer.currentCompositionLocalMap();
            UiModifier materialized4 = StreamUtils.materialize($composer, footerModifier);
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(policyKey, $composer, footer);
            NodeUpdater.set(localsKey, $composer, localMap4);
            NodeUpdates.setHash(hash4, $composer, hashKey, $composer);
            NodeUpdater.set(modifierKey, $composer, materialized4);
            IconPainter settings = (IconPainter) IconLibrary.SETTINGS.getValue();
            String settingsLabel = Continuations.getString("Settings", new Object[0]);
            // The item shows as selected only when the category equals "settings". A null category
            // counts as not selected.
            boolean settingsSelected = AgentUiKt.equalsNullable(ui.getCategory(), "settings");
            boolean settingsChanged = $composer.changedInstance(ui);
            Object onSettings = $composer.rememberedValue();
            if (settingsChanged || onSettings == emptyMarker) {
                onSettings = new ActionLambda(ui, (byte) 4);
                $composer.updateRememberedValue(onSettings);
            }
            // 3072 is 0xc00, which marks showLabel as already settled for NavItem. NavItem then
            // skips its own changed check for that argument.
            NavItem(settings, settingsLabel, settingsSelected, true, (Action) onSettings, $composer, 3072, 0);
            IconPainter feedback = (IconPainter) IconLibrary.FEEDBACK.getValue();
            String feedbackLabel = Continuations.getString("Feedback", new Object[0]);
            boolean feedbackSelected = AgentUiKt.equalsNullable(ui.getCategory(), "feedback");
            boolean feedbackChanged = $composer.changedInstance(ui);
            Object onFeedback = $composer.rememberedValue();
            if (feedbackChanged || onFeedback == emptyMarker) {
                onFeedback = new ActionLambda(ui, (byte) 5);
                $composer.updateRememberedValue(onFeedback);
            }
            NavItem(feedback, feedbackLabel, feedbackSelected, true, (Action) onFeedback, $composer, 3072, 0);
            boolean dark = AgentUiKt.colors($composer).isDark;
            // The icon and the label show the theme the switch goes to: a dark theme shows the
            // Light icon and the "Light" label, and a light theme shows Dark.
            IconPainter icon = dark ? (IconPainter) IconLibrary.LIGHT.getValue() : (IconPainter) IconLibrary.DARK.getValue();
            String themeLabel;
            if (dark) {
                $composer.startReplaceGroup(1127712361);
                themeLabel = Continuations.getString("Light", new Object[0]);
            } else {
                $composer.startReplaceGroup(1127712872);
                themeLabel = Continuations.getString("Dark", new Object[0]);
            }
            $composer.endReplaceGroup(false);
            // The toggle captures the current dark flag, so it must be rebuilt whenever the flag
            // flips. Otherwise a click would keep toggling from the old value.
            boolean darkChanged = $composer.changed(dark);
            Object onToggleTheme = $composer.rememberedValue();
            if (darkChanged || onToggleTheme == emptyMarker) {
                onToggleTheme = new ThemeToggle(dark);
                $composer.updateRememberedValue(onToggleTheme);
            }
            // 3456 is 0xd80: 0xc00 for showLabel plus 0x180 for selected. The literal false needs
            // no changed check.
            NavItem(icon, themeLabel, false, true, (Action) onToggleTheme, $composer, 3456, 0);
            // The first call closes the footer row node, and the second closes the sidebar column
            // opened at the top.
            $composer.endReplaceGroup(true);
            $composer.endReplaceGroup(true);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart block keeps the original modifier and $changed so the sidebar can be
            // re-run alone.
            scopeUpdate.block = new ContentBlock(modifier, $changed, (byte) 15);
        }
    }

    /**
     * A single sidebar entry with an icon, a label and a click action. Bit 3 of $default means
     * showLabel was omitted, and it then becomes false.
     */
    public static final void NavItem(IconPainter icon, String str, boolean selected, boolean showLabel, Action onClick, ComposeContext $composer, int $changed, int $default) {
        $composer.startRestartGroup(555742187);
        // Each argument owns a 3-bit slot in the flags starting at bit 1: icon 0x6, str 0x30,
        // selected 0x180, showLabel 0xc00, onClick 0x6000. Within a slot, the higher bit means
        // changed and the lower bit means unchanged.
        int effectiveChanged = ($composer.changed(icon) ? 4 : 2) | $changed | ($composer.changed(str) ? 32 : 16);
        // A caller that already set the selected bits has settled that argument, so no comparison
        // is made here.
        if (($changed & 0x180) == 0) {
            effectiveChanged |= $composer.changed(selected) ? 256 : 128;
        }
        int showLabelDefault = $default & 8;
        if (showLabelDefault != 0) {
            effectiveChanged |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            effectiveChanged |= $composer.changed(showLabel) ? 2048 : 1024;
        }
        int totalChanged = effectiveChanged | ($composer.changedInstance(onClick) ? 16384 : 8192);
        // 0x2493 keeps bit 0 and the low bit of each slot. If everything is unchanged, the flags
        // are 2|16|128|1024|8192 = 9362 and the body may be skipped. If the icon changed, its 4
        // replaces the 2, the masked value is 9360, and the body runs.
        if ($composer.shouldExecute(totalChanged & 1, (totalChanged & 0x2493) != 9362)) {
            if (showLabelDefault != 0) {
                showLabel = false;
            }
            EmptyModifier empty = EmptyModifier.INSTANCE;
            // The text is drawn in both cases. showLabel only decides whether the row fills the
            // width, the vertical padding (8 or 11) and the spacer width (6 or 14).
            UiModifier clipped = Clips.clip(showLabel ? empty : Modifiers.FILL_WIDTH, CornerShapes.rounded(10.0F));
            long tint;
            // Background and icon tint use separate replace groups because each one reads colors
            // in its own branch.
            if (selected) {
                $composer.startReplaceGroup(1492304981);
                tint = AgentUiKt.colors($composer).selected;
            } else {
                $composer.startReplaceGroup(1492305554);
                tint = AgentUiKt.colors($composer).surface;
            }
            $composer.endReplaceGroup(false);
            UiModifier itemModifier = MathUtils.symmetricPadding(ContextSwitcher.clickable(SnapshotLock.background(clipped, tint, AgentUiKt.DEFAULT_SHAPE), false, null, null, onClick, 15), 12.0F, showLabel ? 8.0F : 11.0F);
            VerticalAlign centerVertically = ContextKeyJob.CENTER_VERTICALLY;
            RowPolicy measurePolicy1 = LayoutPolicies.measure(Arrangements.START, centerVertically, $composer, 48);
            int hash1 = Long.hashCode($composer.compositionKey);
            LocalMap localMap1 = $composer.currentCompositionLocalMap();
            UiModifier materialized1 = StreamUtils.materialize($composer, itemModifier);
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(ContextKeyJob.KEY_ROOT, $composer, measurePolicy1);
            NodeUpdater.set(ContextKeyJob.KEY_CONTEXT, $composer, localMap1);
            Integer hashValue = hash1;
            NodeUpdater.set(ContextKeyJob.KEY_DENSITY, $composer, hashValue);
            NodeUpdater.markUpdated($composer);
            NodeUpdater.set(ContextKeyJob.KEY_MODIFIER, $composer, materialized1);
            long tintColor;
            if (selected) {
                $composer.startReplaceGroup(16158869);
                tintColor = AgentUiKt.colors($composer).accent;
            } else {
                $composer.startReplaceGroup(16159316);
                tintColor = AgentUiKt.colors($composer).textSecondary;
            }
            $composer.endReplaceGroup(false);
            // totalChanged & 0xe passes the icon slot on unchanged as SmallIcon's first slot.
            // 0x6030 adds fixed bits for the literal arguments.
            AgentUiKt.SmallIcon(icon, null, null, tintColor, 19.0F, $composer, totalChanged & 0xe | 0x6030, 4);
            Spacers.spacer($composer, Modifiers.size(empty, showLabel ? 6.0F : 14.0F));
            TextFormat newStyle = TextFormat.copy(((TypeScale) $composer.consume(TypographyLocal.LOCAL)).body, 0L, 0L, selected ? Weights.BOLD : Weights.NORMAL, null, 0L, 0L, null, 16777211);
            // Shifting right by 3 moves the str slot into the first slot. For example, a changed
            // str gives 32 >> 3 = 4, which is "changed" for the text argument.
            LayoutRunner.text(str, null, AgentUiKt.colors($composer).textPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, newStyle, $composer, totalChanged >> 3 & 0xe, 0, 131066);
            $composer.endReplaceGroup(true);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart block keeps the original $changed and $default, not the adjusted flags
            // or the defaulted showLabel.
            scopeUpdate.block = new ColorBlock(icon, str, selected, showLabel, onClick, $changed, $default);
        }
    }

    /**
     * Shown when the engine failed to start. It offers retry, connect-to-computer, a details
     * toggle and a report, and the details are hidden at first.
     */
    public static final void ErrorContent(int $changed, ComposeContext $composer) {
        $composer.startRestartGroup(665000096);
        if ($composer.shouldExecute($changed & 1, $changed != 0)) {
            AstroApp app = AstroApp.instance;
            ComputerConnection be = AppContainer.app().getBackend();
            // The expanded state is remembered with no inputs. It is created once as false and
            // survives recompositions of this screen.
            Object remembered = $composer.rememberedValue();
            EmptyMarker emptyMarker = Remembered.EMPTY;
            if (remembered == emptyMarker) {
                remembered = StateFactory.create(Boolean.FALSE);
                $composer.updateRememberedValue(remembered);
            }
            StateHolder expanded = (StateHolder) remembered;
            UiModifier content = MathUtils.padding(AppContainer.background(SnapshotLock.fillMaxSize(SnapshotLock.fillMaxWidth(Modifiers.FILL_SIZE)), AppContainer.surface($composer), true), 24.0F);
            DefaultTransition bar = Transitions.rememberTransition(Arrangements.TOP, ContextKeyJob.START, $composer, 0);
            int hash1 = Long.hashCode($composer.compositionKey);
            LocalMap localMap1 = $composer.currentCompositionLocalMap();
            UiModifier materialized1 = StreamUtils.materialize($composer, content);
            $composer.startNode();
            boolean inserting = $composer.inserting;
            NodeFactory factory = LayoutNodes.CONSTRUCTOR;
            if (inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            UpdateKey policyKey = ContextKeyJob.KEY_ROOT;
            NodeUpdater.set(policyKey, $composer, bar);
            UpdateKey localsKey = ContextKeyJob.KEY_CONTEXT;
            NodeUpdater.set(localsKey, $composer, localMap1);
            Integer hashValue = hash1;
            UpdateKey hashKey = ContextKeyJob.KEY_DENSITY;
            NodeUpdater.set(hashKey, $composer, hashValue);
            NodeUpdater.markUpdated($composer);
            UpdateKey modifierKey = ContextKeyJob.KEY_MODIFIER;
            NodeUpdater.set(modifierKey, $composer, materialized1);
            EmptyModifier empty = EmptyModifier.INSTANCE;
            Spacers.spacer($composer, Modifiers.height(empty, 40.0F));
            AgentUiKt.spinner(64.0F, false, null, $composer, 54, 4);
            Spacers.spacer($composer, Modifiers.height(empty, 16.0F));
            String string = Continuations.getString("The engine could not start", new Object[0]);
            TextFormat headline = ((TypeScale) $composer.consume(TypographyLocal.LOCAL)).headline;
            LayoutRunner.text(string, null, AgentUiKt.colors($composer).textPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, headline, $composer, 0, 0, 131066);
            Spacers.spacer($composer, Modifiers.height(empty, 8.0F));
            $composer.startReplaceGroup(879707103);
            String detail = (String) be.errorMessage.getValue();
            // An empty backend message is replaced with the generic text, so the line below the
            // headline is never blank.
            String messageText = detail.length() == 0 ? Continuations.getString("Something went wrong while starting.", new Object[0]) : detail;
            $composer.endReplaceGroup(false);
            LayoutRunner.text(messageText, null, AgentUiKt.colors($composer).textSecondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 262138);
            Spacers.spacer($composer, Modifiers.height(empty, 20.0F));
            // Primary actions row
            SpacedArrangement buttonSpacing = new SpacedArrangement(10.0F, new FocusLogger((byte) 0));
            VerticalAlign topAlign = ContextKeyJob.TOP;
            RowPolicy actionsRow = LayoutPolicies.measure(buttonSpacing, topAlign, $composer, 6);
            int hash2 = Long.hashCode($composer.compositionKey);
            LocalMap localMap2 = $composer.currentCompositionLocalMap();
            UiModifier materialized2 = StreamUtils.materialize($composer, empty);
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(policyKey, $composer, actionsRow);
            NodeUpdater.set(localsKey, $composer, localMap2);
            NodeUpdates.setHash(hash2, $composer, hashKey, $composer);
            NodeUpdater.set(modifierKey, $composer, materialized2);
            String string2 = Continuations.getString("Try again", new Object[0]);
            // The retry, connect and report handlers all capture the backend. Each one is rebuilt
            // when the backend instance changes.
            boolean retryChanged = $composer.changedInstance(be);
            Object onRetry = $composer.rememberedValue();
            if (retryChanged || onRetry == emptyMarker) {
                onRetry = new AppActionHandler(be, (byte) 5);
                $composer.updateRememberedValue(onRetry);
            }
            Action retry = (Action) onRetry;
            IconSet icons = IconLibrary.ICONS;
            AgentUiKt.PrimaryButton(0, 12, retry, $composer, (IconPainter) IconLibrary.REFRESH.getValue(), null, string2, false);
            String string3 = Continuations.getString("Connect to my computer", new Object[0]);
            boolean connectChanged = $composer.changedInstance(be);
            Object onConnect = $composer.rememberedValue();
            if (connectChanged || onConnect == emptyMarker) {
                onConnect = new AppActionHandler(be, (byte) 6);
                $composer.updateRememberedValue(onConnect);
            }
            AgentUiKt.SecondaryButton(string3, (Action) onConnect, null, false, IconLibrary.computer(), false, $composer, 0, 44);
            $composer.endReplaceGroup(true);
            Spacers.spacer($composer, Modifiers.height(empty, 12.0F));
            // Details and report row
            RowPolicy detailsRow = LayoutPolicies.measure(new SpacedArrangement(10.0F, new FocusLogger((byte) 0)), topAlign, $composer, 6);
            int hash3 = Long.hashCode($composer.compositionKey);
            LocalMap localMap3 = $composer.currentCompositionLocalMap();
            UiModifier materialized3 = StreamUtils.materialize($composer, empty);
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(policyKey, $composer, detailsRow);
            NodeUpdater.set(localsKey, $composer, localMap3);
            NodeUpdates.setHash(hash3, $composer, hashKey, $composer);
            NodeUpdater.set(modifierKey, $composer, materialized3);
            String str;
            if ((Boolean) expanded.getValue()) {
                $composer.startReplaceGroup(1070383840);
                str = Continuations.getString("Hide details", new Object[0]);
            } else {
                $composer.startReplaceGroup(1070384576);
                str = Continuations.getString("Show details", new Object[0]);
            }
            $composer.endReplaceGroup(false);
            Object onToggle = $composer.rememberedValue();
            // The toggle only captures the remembered state holder, which never changes within
            // this slot, so it is created once.
            if (onToggle == emptyMarker) {
                onToggle = new BoolToggle(expanded, (byte) 22);
                $composer.updateRememberedValue(onToggle);
            }
            AgentUiKt.SecondaryButton(str, (Action) onToggle, null, false, null, false, $composer, 48, 60);
            String string4 = Continuations.getString("Send report", new Object[0]);
            boolean reportChanged = $composer.changedInstance(be);
            Object onReport = $composer.rememberedValue();
            if (reportChanged || onReport == emptyMarker) {
                onReport = new AppActionHandler(be, (byte) 7);
                $composer.updateRememberedValue(onReport);
            }
            AgentUiKt.SecondaryButton(string4, (Action) onReport, null, false, null, false, $composer, 0, 60);
            $composer.endReplaceGroup(true);
            // Both branches open a group, one of them empty, so the group structure has the same
            // shape whether the details are open or closed.
            if ((Boolean) expanded.getValue()) {
                $composer.startReplaceGroup(1502194010);
                Spacers.spacer($composer, Modifiers.height(empty, 12.0F));
                StateFactory.linearContent(null, CoreUtils.rememberComposableLambda(1526653548, new ComputerContent(be, (byte) 0), $composer), $composer, 48, 1);
                $composer.endReplaceGroup(false);
            } else {
                $composer.startReplaceGroup(1502530360);
                $composer.endReplaceGroup(false);
            }
            $composer.endReplaceGroup(true);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new RecomposeBlock($changed, (byte) 18);
        }
    }

    /**
     * Main screen once the backend is Ready. It keeps ui's expanded flag and the sheet session in
     * step, shows the sheet, and animates the navigation bar with the loading flag.
     */
    public static final void ReadyContent(int $changed, ComposeContext $composer) {
        $composer.startRestartGroup(-1267699492);
        if ($composer.shouldExecute($changed & 1, $changed != 0)) {
            AstroApp app = AstroApp.instance;
            ShareHelper ui = AppContainer.app().getUi();
            LoadingState loading = ui.loading;
            // The session starts Open or Closed to match ui.getExpanded() at the time of first
            // composition.
            SessionRef session = ActionInvoker.rememberVisibility(ui.getExpanded() ? VisibilityState.Open : VisibilityState.Closed, $composer, 0);
            Object remembered = $composer.rememberedValue();
            EmptyMarker emptyMarker = Remembered.EMPTY;
            if (remembered == emptyMarker) {
                remembered = MathUtils.rememberScope($composer);
                $composer.updateRememberedValue(remembered);
            }
            ScopeHandle scope = (ScopeHandle) remembered;
            // This callback copies ui state to the session. It is rebuilt when either ui or the
            // session changes, and it is launched with the constant unit value as its key.
            boolean invalid = $composer.changedInstance(ui) | $composer.changed(session);
            Object syncToSession = $composer.rememberedValue();
            if (invalid || syncToSession == emptyMarker) {
                syncToSession = new ParallelRunner(ui, session, null);
                $composer.updateRememberedValue(syncToSession);
            }
            Effect effect = (Effect) syncToSession;
            UnitValue unit = UnitValue.INSTANCE;
            MathUtils.launchEffect(effect, $composer, unit);
            // This callback copies in the other direction, from session to ui, and its launch is
            // keyed on the session.
            boolean invalid2 = $composer.changed(session) | $composer.changedInstance(ui);
            Object syncFromSession = $composer.rememberedValue();
            if (invalid2 || syncFromSession == emptyMarker) {
                syncFromSession = new ParallelRunner(session, ui, null);
                $composer.updateRememberedValue(syncFromSession);
            }
            MathUtils.launchEffect((Effect) syncFromSession, $composer, session);
            // The startup coroutine is remembered with no inputs and keyed on unit. Recompositions
            // reuse the same instance.
            Object startup = $composer.rememberedValue();
            if (startup == emptyMarker) {
                startup = new AppActionCoroutine(2, null, (byte) 1);
                $composer.updateRememberedValue(startup);
            }
            MathUtils.launchEffect((Effect) startup, $composer, unit);
            boolean expanded = ui.getExpanded();
            boolean invalid3 = $composer.changedInstance(ui);
            Object onCollapse = $composer.rememberedValue();
            if (invalid3 || onCollapse == emptyMarker) {
                onCollapse = new ActionLambda(ui, (byte) 7);
                $composer.updateRememberedValue(onCollapse);
            }
            // The first call gets the expanded flag, and its action collapses the panel.
            CardHost.showCard(expanded, (Action) onCollapse, $composer, 0, 0);
            // True only when the panel is collapsed, the category is not "chat" and nothing is
            // loading. A null category counts as not "chat".
            boolean shown = !ui.getExpanded() && !AgentUiKt.equalsNullable(ui.getCategory(), "chat") && !(Boolean) loading.getValue();
            boolean invalid4 = $composer.changedInstance(ui);
            Object onBack = $composer.rememberedValue();
            if (invalid4 || onBack == emptyMarker) {
                onBack = new ActionLambda(ui, (byte) 8);
                $composer.updateRememberedValue(onBack);
            }
            CardHost.showCard(shown, (Action) onBack, $composer, 0, 0);
            // True for every category except "workspace", and also for "workspace" when the panel
            // is expanded. A null category gives true.
            boolean isExpanded = !AgentUiKt.equalsNullable(ui.getCategory(), "workspace") || ui.getExpanded();
            ActionInvoker.showSheet(CoreUtils.rememberComposableLambda(681244131, new ContentLambda(scope, session, (byte) 23), $composer), null, session, isExpanded, 0L,
                    CoreUtils.rememberComposableLambda(928774142, new AppActionCoroutineLambda(ui, (byte) 1), $composer), $composer, 196614);
            boolean isVisible = (Boolean) loading.getValue();
            Object enterOffset = $composer.rememberedValue();
            // The enter and exit offsets use the same lambda kind but occupy separate remembered
            // slots, so each is created once on its own.
            if (enterOffset == emptyMarker) {
                enterOffset = new DefaultLambda((byte) 21);
                $composer.updateRememberedValue(enterOffset);
            }
            EnterAnim enter = ThemeDefaults.slideIn((Mapper) enterOffset).plus(ThemeDefaults.fadeIn(null, 3));
            Object exitOffset = $composer.rememberedValue();
            if (exitOffset == emptyMarker) {
                exitOffset = new DefaultLambda((byte) 21);
                $composer.updateRememberedValue(exitOffset);
            }
            AppContainer.navigationBar(isVisible, null, enter, ThemeDefaults.slideOut((Mapper) exitOffset).plus(ThemeDefaults.fadeOut(null, 3)), null, $composer, 200064);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new RecomposeBlock($changed, (byte) 12);
        }
    }

    /**
     * Column with a top bar and a body box that fills the rest of the height. Bit 2 of $default
     * means str was omitted and bit 3 means onClick was omitted.
     */
    public static final void TextButton(String text, Action modifier, String str, ContentSlot onClick, Dispatcher2 leadingIcon, ComposeContext $composer, int $changed, int $default) {
        // These calls make a null text or modifier throw NullPointerException before any group is
        // opened.
        text.getClass();
        modifier.getClass();
        $composer.startRestartGroup(1348502826);
        int changedFlags;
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
        // An omitted subtitle marks its slot as settled (0x180) and later becomes "".
        if (subtitleDefault != 0) {
            changedFlags |= 0x180;
        } else if (($changed & 0x180) == 0) {
            changedFlags |= $composer.changed(str) ? 256 : 128;
        }
        int actionsDefault = $default & 8;
        // An omitted action slot becomes SnapshotLock.NO_OP inside the body.
        if (actionsDefault != 0) {
            changedFlags |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            changedFlags |= $composer.changedInstance(onClick) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            changedFlags |= $composer.changedInstance(leadingIcon) ? 16384 : 8192;
        }
        ContentSlot actions;
        // Same skip rule as NavItem: all five slots unchanged is 2|16|128|1024|8192 = 9362.
        if ($composer.shouldExecute(changedFlags & 1, (changedFlags & 0x2493) != 9362)) {
            if (subtitleDefault != 0) {
                subtitle = "";
            }
            if (actionsDefault != 0) {
                actions = SnapshotLock.NO_OP;
            } else {
                actions = onClick;
            }
            UiModifier fill = SnapshotLock.fillMaxSize(Modifiers.FILL_SIZE);
            DefaultTransition bar = Transitions.rememberTransition(Arrangements.TOP, ContextKeyJob.START, $composer, 0);
            int hash1 = Long.hashCode($composer.compositionKey);
            LocalMap localMap1 = $composer.currentCompositionLocalMap();
            UiModifier materialized1 = StreamUtils.materialize($composer, fill);
            $composer.startNode();
            boolean inserting = $composer.inserting;
            NodeFactory factory = LayoutNodes.CONSTRUCTOR;
            if (inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            UpdateKey policyKey = ContextKeyJob.KEY_ROOT;
            NodeUpdater.set(policyKey, $composer, bar);
            UpdateKey localsKey = ContextKeyJob.KEY_CONTEXT;
            NodeUpdater.set(localsKey, $composer, localMap1);
            Integer hashValue = hash1;
            UpdateKey hashKey = ContextKeyJob.KEY_DENSITY;
            NodeUpdater.set(hashKey, $composer, hashValue);
            NodeUpdater.markUpdated($composer);
            UpdateKey modifierKey = ContextKeyJob.KEY_MODIFIER;
            NodeUpdater.set(modifierKey, $composer, materialized1);
            int shifted = changedFlags << 3;
            // The flags are repacked into TopBar's argument order. The text stays in 0xe. The
            // subtitle moves from 0x380 down to 0x70. The modifier moves from 0x70 up to 0x380.
            // The actions move from 0xc00 to 0x6000, for example 2048 << 3 = 16384.
            AgentUiKt.TopBar(text, subtitle, modifier, null, actions, $composer, changedFlags & 0xe | changedFlags >> 3 & 0x70 | shifted & 0x380 | shifted & 0xe000, 8);
            // Content area fills the remaining height
            UiModifier body = new FloatFlagElement(1.0F, true).then(Modifiers.FILL_WIDTH);
            NodePolicy boxPolicy = BoxPolicies.measure(ContextKeyJob.TOP_START, false);
            int hash2 = Long.hashCode($composer.compositionKey);
            LocalMap localMap2 = $composer.currentCompositionLocalMap();
            UiModifier materialized2 = StreamUtils.materialize($composer, body);
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(policyKey, $composer, boxPolicy);
            NodeUpdater.set(localsKey, $composer, localMap2);
            NodeUpdates.setHash(hash2, $composer, hashKey, $composer);
            NodeUpdater.set(modifierKey, $composer, materialized2);
            // The leadingIcon slot 0x6000 is shifted into the first slot. For example, 16384 >> 12
            // = 4, which is "changed".
            leadingIcon.invoke($composer, changedFlags >> 12 & 0xe);
            $composer.endReplaceGroup(true);
            $composer.endReplaceGroup(true);
        } else {
            $composer.skipToGroupEnd();
            // On a skip, the defaulting did not run, so the restart block gets the value that was
            // passed in. The subtitle also stays as str.
            actions = onClick;
        }
        ScopeUpdate scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new TextButtonBlock(text, modifier, subtitle, actions, leadingIcon, $changed, $default);
        }
    }

    /**
     * Shown while the backend is in the Starting phase. The wording depends on PC mode.
     */
    public static final void StartingContent(int $changed, ComposeContext $composer) {
        $composer.startRestartGroup(1056350273);
        if ($composer.shouldExecute($changed & 1, $changed != 0)) {
            UiModifier content = MathUtils.padding(Modifiers.FILL_SIZE, 32.0F);
            HorizontalAlign centerHorizontally = ContextKeyJob.CENTER_HORIZONTALLY;
            DefaultTransition bar = Transitions.rememberTransition(Arrangements.CENTER, centerHorizontally, $composer, 54);
            int hash1 = Long.hashCode($composer.compositionKey);
            LocalMap localMap1 = $composer.currentCompositionLocalMap();
            UiModifier materialized1 = StreamUtils.materialize($composer, content);
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(ContextKeyJob.KEY_ROOT, $composer, bar);
            NodeUpdater.set(ContextKeyJob.KEY_CONTEXT, $composer, localMap1);
            Integer hashValue = hash1;
            NodeUpdater.set(ContextKeyJob.KEY_DENSITY, $composer, hashValue);
            NodeUpdater.markUpdated($composer);
            NodeUpdater.set(ContextKeyJob.KEY_MODIFIER, $composer, materialized1);
            AgentUiKt.spinner(96.0F, false, null, $composer, 6, 6);
            EmptyModifier empty = EmptyModifier.INSTANCE;
            Spacers.spacer($composer, Modifiers.height(empty, 24.0F));
            LocalKey typography = TypographyLocal.LOCAL;
            TextFormat display = ((TypeScale) $composer.consume(typography)).display;
            LayoutRunner.text("A.S.T.R.O AI", null, AgentUiKt.colors($composer).textPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, display, $composer, 6, 0, 131066);
            Spacers.spacer($composer, Modifiers.height(empty, 6.0F));
            AstroApp app = AstroApp.instance;
            String startingText;
            if (AppContainer.app().getBackend().isPcMode()) {
                $composer.startReplaceGroup(1087771788);
                startingText = Continuations.getString("Connecting to your computer\u2026", new Object[0]);
            } else {
                $composer.startReplaceGroup(1087773042);
                startingText = Continuations.getString("Starting the engine on this phone\u2026", new Object[0]);
            }
            $composer.endReplaceGroup(false);
            TextFormat body = ((TypeScale) $composer.consume(typography)).body;
            LayoutRunner.text(startingText, null, AgentUiKt.colors($composer).textSecondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, body, $composer, 0, 0, 131066);
            Spacers.spacer($composer, Modifiers.height(empty, 20.0F));
            // A 160-wide progress bar with rounded corners, drawn in the accent colour on the
            // track colour.
            ProgressIndicators.linear(Clips.clip(Modifiers.size(empty, 160.0F), CornerShapes.rounded(4.0F)), AgentUiKt.colors($composer).accent, AgentUiKt.colors($composer).track, 0, 0.0F, $composer, 0);
            $composer.endReplaceGroup(true);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new RecomposeBlock($changed, (byte) 13);
        }
    }

    /**
     * Banner for an available update. Nothing is shown when there is no update or when that
     * version was skipped. Each early return must close the restart group first.
     */
    public static final void UpdateBanner(int $changed, ComposeContext $composer) {
        $composer.startRestartGroup(1723494870);
        ScopeUpdate scopeUpdate;
        RecomposeBlock block;
        if ($composer.shouldExecute($changed & 1, $changed != 0)) {
            AstroApp app = AstroApp.instance;
            AppUpdater updater = AppContainer.app().updater;
            String noVersion = null;
            // If throwLateinit ever returned, the throw null would still end this branch.
            if (updater == null) {
                AgentUiKt.throwLateinit("updater");
                throw null;
            }
            UpdateInfo latest = updater.latest();
            // With no update, the method closes the restart group and returns without drawing
            // anything.
            if (latest == null) {
                scopeUpdate = $composer.endRestartGroup();
                if (scopeUpdate != null) {
                    block = new RecomposeBlock($changed, (byte) 14);
                    scopeUpdate.block = block;
                    return;
                }
                return;
            }
            // latest() is read a second time here, and that result may be null. The version used
            // for the skip check comes from this second read.
            UpdateInfo current = updater.latest();
            // Hide the banner when this version was skipped
            if (AgentUiKt.equalsNullable(current != null ? current.version : noVersion, ((AstroApp) updater.app).getPrefs().skippedVersion.get())) {
                scopeUpdate = $composer.endRestartGroup();
                if (scopeUpdate != null) {
                    block = new RecomposeBlock($changed, (byte) 15);
                    scopeUpdate.block = block;
                    return;
                }
                return;
            }
            long container = AgentUiKt.colors($composer).selected;
            // The banner content captures the updater and the update from the first read.
            ToastHost.show(SnapshotLock.fillMaxWidth(Modifiers.FILL_WIDTH), null, container, 0L, 0.0F, 0.0F, null,
                    CoreUtils.rememberComposableLambda(-854536741, new ContentLambda(updater, latest, (byte) 0), $composer), $composer, 12582912, 122);
        } else {
            $composer.skipToGroupEnd();
        }
        // Reached after the banner is shown or after a skip, and it closes the same restart group
        // that the early returns close.
        scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate == null) {
            return;
        }
        block = new RecomposeBlock($changed, (byte) 17);
        scopeUpdate.block = block;
    }
}

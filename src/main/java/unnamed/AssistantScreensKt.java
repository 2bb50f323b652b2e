package unnamed;

import android.content.Context;

import io.github.dranelin.astroai.AstroApp;

import java.text.DateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AssistantScreensKt {
    public static final int ZeroValue = 0;

    static {
        Sizes.apply(ContextSwitcher.padding(Sizes.width(ModifierFactory.INSTANCE, 1.0F), Dimens.SHAPE), 1.0F);
    }

    public static final void ChatsScreen(Action onBack, ComposeContext composer, int i) {
        composer.startRestartGroup(-60347977);
        int flags = (composer.changedObj(onBack) ? 4 : 2) | i;
        // The body runs unless the flags show onBack unchanged. With onBack unchanged and i = 0,
        // flags is 2, and 2 & 3 == 2 allows a skip. With a changed onBack, flags is 4, and 4 & 3
        // == 0 forces a run.
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            Object objRememberedValue = composer.rememberedValue();
            String str3 = "";
            EmptyMarker emptyMarker = Markers.EMPTY;
            if (objRememberedValue == emptyMarker) {
                objRememberedValue = StateFactory.mutableStateOf("");
                composer.updateValue(objRememberedValue);
            }
            ObservableValue mutableState = (MutableState) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == emptyMarker) {
                objRememberedValue2 = StateFactory.mutableStateOf(null);
                composer.updateValue(objRememberedValue2);
            }
            MutableState mutableState2 = (MutableState) objRememberedValue2;
            AstroApp astroApp = AstroApp.instance;
            SlotList chats = AppContainer.current().getStore().chats;
            SortComparator selector = new SortComparator((byte) 13);
            List listSorted = Combiner.sorted(chats, new ChatOrder(selector, (byte) 0));
            List list;
            // A blank query shows every chat in sorted order. The filter runs only for non-blank
            // text.
            if (StringUtils.isBlank((String) mutableState.getValue())) {
                list = listSorted;
            } else {
                ArrayList arrayList = new ArrayList<>();
                list = arrayList;
                for (Object obj : listSorted) {
                    JSONObject jSONObject = (JSONObject) obj;
                    // a chat matches by its title or by any text in its messages
                    if (!StringUtils.contains(JsonBuilder.getString(jSONObject, "title", Integer.MAX_VALUE),
                            (String) mutableState.getValue(), true)) {
                        JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray("messages");
                        if (jSONArrayOptJSONArray == null) {
                            continue;
                        }
                        // The whole messages array is matched as serialized JSON text, so the
                        // query can also hit key names and punctuation, not only message content.
                        String string = jSONArrayOptJSONArray.toString();
                        // Android's JSONArray.toString returns null when the array cannot be
                        // encoded. Such a chat is skipped rather than matched.
                        if (string == null || !StringUtils.contains(string, (String) mutableState.getValue(), true)) {
                            continue;
                        }
                    }
                    arrayList.add(obj);
                }
            }
            String str = Continuations.format("Chats", new Object[0]);
            // The subtitle counts every saved chat, not only those matching the search.
            String str2 = Continuations.format("# saved on this device", new Object[]{listSorted.size()});
            int i2 = flags << 3;
            MainScreen.TextButton(str, onBack, str2, Defaults.EMPTY_ACTIONS,
                    ArrayUtils.composable(1407735898, new ContentLambda(list, mutableState, mutableState2, (byte) 7), composer),
                    composer, (i2 & 112) | 27648, 0);
            // A non-null value opens the rename dialog. The value is the key passed to findChat.
            // The dialog starts with that chat's title, or with an empty string when no chat is
            // found.
            String title = (String) mutableState2.getValue();
            if (title == null) {
                // Each branch opens a group with its own key, so values remembered inside the
                // dialog branch stay apart from the empty branch. Both paths close the group after
                // the branch.
                composer.startReplaceGroup(1768230424);
            } else {
                composer.startReplaceGroup(1768230425);
                String strFormat = Continuations.format("Rename chat", new Object[0]);
                AstroApp astroApp2 = AstroApp.instance;
                JSONObject chat = AppContainer.current().getStore().findChat(title);
                if (chat != null) {
                    str3 = JsonBuilder.getString(chat, "title", Integer.MAX_VALUE);
                }
                String strFormat2 = Continuations.format("Title", new Object[0]);
                boolean zChanged = composer.changed(title);
                Object objRememberedValue3 = composer.rememberedValue();
                // This is rebuilt whenever the selected chat key changes, so the callback is built
                // from the chat now shown.
                if (zChanged || objRememberedValue3 == emptyMarker) {
                    objRememberedValue3 = new TitleChanged(title, (byte) 7);
                    composer.updateValue(objRememberedValue3);
                }
                Mapper mapper = (Mapper) objRememberedValue3;

                Object objRememberedValue4 = composer.rememberedValue();
                // The close action depends only on the remembered state object, which is never
                // replaced, so it is created once.
                if (objRememberedValue4 == emptyMarker) {
                    objRememberedValue4 = new StateSetter(mutableState2, (byte) 5);
                    composer.updateValue(objRememberedValue4);
                }
                AgentUiKt.SaveDialog(strFormat, str3, strFormat2, null, mapper, (Action) objRememberedValue4, composer, 1572864, 24);
            }
            composer.endGroup(false);
        } else {
            composer.skipCurrent();
        }
        // A null scope means there is nothing to re-run. Otherwise the stored block re-invokes the
        // screen with the same onBack and flags.
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = new ScreenUpdate(onBack, i, (byte) 9);
        }
    }

    public static final void setVisible(MutableState state, boolean z) {
        state.setValue(z);
    }

    public static final void MemoriesScreen(int i, ComposeContext composer) {
        NodeSetter setModifier = ContextKeyJob.SET_MODIFIER;
        NodeSetter setHash = ContextKeyJob.SET_HASH;
        NodeSetter setLocals = ContextKeyJob.SET_LOCALS;
        NodeSetter setPolicy = ContextKeyJob.SET_POLICY;
        HorizontalArrangement rowArrangement = Defaults.ARRANGE_START;
        VerticalAlignment centerVertically = ContextKeyJob.ALIGN_CENTER_VERTICALLY;
        composer.startRestartGroup(-192873213);
        // This screen has no parameters of its own, so only the caller's flags decide. i = 0 is
        // the only value that allows a skip.
        if (composer.shouldExecute(i & 1, i != 0)) {
            AstroApp astroApp = AstroApp.instance;
            SyncStore store2 = AppContainer.current().getStore();
            SlotList memory = store2.memory;
            Object objRememberedValue = composer.rememberedValue();
            EmptyMarker emptyMarker = Markers.EMPTY;
            if (objRememberedValue == emptyMarker) {
                objRememberedValue = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.updateValue(objRememberedValue);
            }
            MutableState mutableState = (MutableState) objRememberedValue;
            ColumnPolicy columnPolicy = Columns.policy(Defaults.ARRANGE_TOP, ContextKeyJob.ALIGN_START, composer, 0);
            int iHashCode3 = Long.hashCode(composer.compositionKey);
            LocalMap localMapCurrentCompositionLocalScope3 = composer.currentCompositionLocalScope();
            ModifierFactory modifier = ModifierFactory.INSTANCE;
            TextOptions modifier2 = Delay.resolve(composer, modifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            ComposableFn factory = LayoutNodes.FACTORY;
            // On first insertion a new node is created; otherwise the node already at this slot is
            // reused. The setters that follow run in both cases.
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, columnPolicy);
            Updaters.set(setLocals, composer, localMapCurrentCompositionLocalScope3);
            ComposeUtils.setCompositeHash(iHashCode3, composer, setHash, composer);
            Updaters.set(setModifier, composer, modifier2);
            RowPolicy rowPolicy = Rows.policy(rowArrangement, centerVertically, composer, 48);
            int iHashCode4 = Long.hashCode(composer.compositionKey);
            LocalMap localMapCurrentCompositionLocalScope4 = composer.currentCompositionLocalScope();
            TextOptions modifier6 = Delay.resolve(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, rowPolicy);
            Updaters.set(setLocals, composer, localMapCurrentCompositionLocalScope4);
            ComposeUtils.setCompositeHash(iHashCode4, composer, setHash, composer);
            Updaters.set(setModifier, composer, modifier6);

            String title = Continuations.format("What A.S.T.R.O AI remembers about you", new Object[0]);
            AgentUiKt.TodoList(title, new FloatFlagElement(1.0F, true), composer, 0, 0);
            String add = Continuations.format("Add", new Object[0]);
            TextOptions styled = ContextSwitcher.padding(modifier, Dimens.dp(8.0F));
            Object withStyle = composer.rememberedValue();
            if (withStyle == emptyMarker) {
                withStyle = new StateSetter(mutableState, (byte) 9);
                composer.updateValue(withStyle);
            }
            TextOptions modifier3 = Borders.paddingAll(RangeChecks.clickable(styled, false, null, null, (Action) withStyle, 15), 8.0F);
            long i1 = AgentUiKt.agentColors(composer).accent;
            TextStyleHolder textStyleHolder = TextStyles.DEFAULT;
            BoxLevel.text(add, modifier3, i1, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    ((TextStyleSet) composer.consume(textStyleHolder)).labelLarge, composer, 0, 0, 131064);
            // Nodes close with endGroup(true) and replace groups close with endGroup(false), in
            // the reverse order of opening. This call closes the header row; the outer column
            // closes after the list.
            composer.endGroup(true);
            // The empty message sits in its own replace group. The loop below still runs and
            // simply has no items.
            if (memory.isEmpty()) {
                composer.startReplaceGroup(1964824661);
                String strFormat = Continuations.format("Nothing yet. Say “remember that I…” in chat.", new Object[0]);
                LayoutConstraints layoutConstraintsScaleResult = ((TextStyleSet) composer.consume(textStyleHolder)).bodySmall;
                BoxLevel.text(strFormat, null, AgentUiKt.agentColors(composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, layoutConstraintsScaleResult, composer, 0, 0, 131066);
            } else {
                composer.startReplaceGroup(1964936137);
            }
            composer.endGroup(false);
            composer.startReplaceGroup(479028333);
            ListIterator iterator = memory.listIterator();
            while (iterator.hasNext()) {
                MemoryItem memoryItem = (MemoryItem) iterator.next();
                TextOptions stageTransition = Borders.paddingEach(Decorations.background(ContextSwitcher.padding(Borders.paddingSymmetric(Sizes.FILL_WIDTH, 0.0F, 3.0F, 1), Dimens.dp(12.0F)), AgentUiKt.agentColors(composer).surface, AgentUiKt.BORDER_RADIUS), 12.0F, 0.0F, 0.0F, 0.0F, 14);
                RowPolicy itemRowPolicy = Rows.policy(rowArrangement, centerVertically, composer, 48);
                int iHashCode = Long.hashCode(composer.compositionKey);
                LocalMap localMapCurrentCompositionLocalScope = composer.currentCompositionLocalScope();
                TextOptions modifier4 = Delay.resolve(composer, stageTransition);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Updaters.set(setPolicy, composer, itemRowPolicy);
                Updaters.set(setLocals, composer, localMapCurrentCompositionLocalScope);
                ComposeUtils.setCompositeHash(iHashCode, composer, setHash, composer);
                Updaters.set(setModifier, composer, modifier4);
                IconSet iconSet = IconLibrary.DEFAULT_SET;
                AgentUiKt.SmallIcon((IconPainter) IconLibrary.memoryIcon.getValue(), null, null, AgentUiKt.agentColors(composer).subtle, 16.0F, composer, 24624, 4);
                Spacers.spacer(composer, Sizes.height(modifier, 10.0F));
                String str = memoryItem.text;
                TextOptions modifier5 = Borders.paddingSymmetric(new FloatFlagElement(1.0F, true), 0.0F, 8.0F, 1);
                LayoutConstraints layoutConstraintsScaleResult2 = ((TextStyleSet) composer.consume(TextStyles.DEFAULT)).bodyMedium;
                BoxLevel.text(str, modifier5, AgentUiKt.agentColors(composer).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, layoutConstraintsScaleResult2, composer, 0, 0, 131064);
                IconPainter iconPainterG = IconLibrary.closeIcon();
                String strFormat2 = Continuations.format("Forget", new Object[0]);
                // The action is keyed on the store and the item, so each row's action holds its
                // own memory entry.
                boolean zChangedObj = composer.changedObj(store2) | composer.changed(memoryItem);
                Object objRememberedValue2 = composer.rememberedValue();
                if (zChangedObj || objRememberedValue2 == emptyMarker) {
                    objRememberedValue2 = new DispatchAction(store2, memoryItem, (byte) 6);
                    composer.updateValue(objRememberedValue2);
                }
                AgentUiKt.ButtonRow(iconPainterG, strFormat2, (Action) objRememberedValue2, null, 0L, false, 16.0F, composer, 1572864, 56);
                composer.endGroup(true);
            }
            composer.endGroup(false);
            composer.endGroup(true);
            // mutableState decides whether the add dialog is shown. It starts false.
            if ((Boolean) mutableState.getValue()) {
                composer.startReplaceGroup(-667523961);
                String strFormat4 = Continuations.format("Remember", new Object[0]);
                String strFormat5 = Continuations.format("A fact about you", new Object[0]);
                String strFormat6 = Continuations.format("Save", new Object[0]);
                boolean zChangedObj2 = composer.changedObj(store2);
                Object objRememberedValue5 = composer.rememberedValue();
                if (zChangedObj2 || objRememberedValue5 == emptyMarker) {
                    objRememberedValue5 = new AddMemoryAction(store2, (byte) 7);
                    composer.updateValue(objRememberedValue5);
                }
                Mapper mapper2 = (Mapper) objRememberedValue5;
                Object objRememberedValue6 = composer.rememberedValue();
                if (objRememberedValue6 == emptyMarker) {
                    objRememberedValue6 = new StateSetter(mutableState, (byte) 10);
                    composer.updateValue(objRememberedValue6);
                }
                AgentUiKt.SaveDialog(strFormat4, "", strFormat5, strFormat6, mapper2, (Action) objRememberedValue6, composer, 1572912, 16);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(781843551);
                composer.endGroup(false);
            }
        } else {
            composer.skipCurrent();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = new NodeSetter(i, (byte) 25);
        }
    }

    public static final void NoteEditor(NoteItem noteItem, Action onClose, ComposeContext composer, int i) {
        String id = noteItem.id;
        composer.startRestartGroup(-1845471012);
        int flags = i | (composer.changedObj(noteItem) ? 4 : 2);
        // Mask 19 covers the bits 1, 2 and 16. NotesScreen passes i = 48. An unchanged note gives
        // 48 | 2 = 50, and 50 & 19 = 18, which allows a skip. A changed note gives 52, and 52 & 19
        // = 16, which forces a run.
        if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
            AstroApp astroApp = AstroApp.instance;
            SyncStore store = AppContainer.current().getStore();
            boolean idChanged = composer.changed(id);
            Object objRememberedValue = composer.rememberedValue();
            EmptyMarker emptyMarker = Markers.EMPTY;
            // Title and body state are rebuilt only when the note id changes. A new NoteItem with
            // the same id, for example after a save, keeps the text being edited.
            if (idChanged || objRememberedValue == emptyMarker) {
                objRememberedValue = StateFactory.mutableStateOf(noteItem.title);
                composer.updateValue(objRememberedValue);
            }
            MutableState mutableState = (MutableState) objRememberedValue;
            boolean idChanged2 = composer.changed(id);
            Object objRememberedValue2 = composer.rememberedValue();
            if (idChanged2 || objRememberedValue2 == emptyMarker) {
                objRememberedValue2 = StateFactory.mutableStateOf(noteItem.body);
                composer.updateValue(objRememberedValue2);
            }
            MutableState mutableState2 = (MutableState) objRememberedValue2;
            Object objRememberedValue3 = composer.rememberedValue();
            if (objRememberedValue3 == emptyMarker) {
                objRememberedValue3 = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.updateValue(objRememberedValue3);
            }
            MutableState mutableState3 = (MutableState) objRememberedValue3;
            Object objRememberedValue4 = composer.rememberedValue();
            if (objRememberedValue4 == emptyMarker) {
                objRememberedValue4 = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.updateValue(objRememberedValue4);
            }
            MutableState mutableState4 = (MutableState) objRememberedValue4;

            boolean zChangedObj = composer.changedObj(store) | composer.changedObj(noteItem) | composer.changed(mutableState) | composer.changed(mutableState2);
            Object objRememberedValue5 = composer.rememberedValue();
            // Both NoteSaver instances, this one for back and the one for the top bar, are rebuilt
            // when the store, the note or either text state changes. That way they always hold the
            // current objects.
            if (zChangedObj || objRememberedValue5 == emptyMarker) {
                NoteSaver noteSaver = new NoteSaver(onClose, store, noteItem, mutableState, mutableState2, (byte) 0);
                composer.updateValue(noteSaver);
                objRememberedValue5 = noteSaver;
            }
            ScrollFrame.backHandler(false, (Action) objRememberedValue5, composer, 0, 1);

            Sizing sizingFillAll = Sizes.FILL_ALL;
            TextOptions modifierW = Decorations.statusBarsPadding(Decorations.navigationBarsPadding(sizingFillAll));
            VerticalArrangement arrangeTop = Defaults.ARRANGE_TOP;
            HorizontalAlignment alignStart = ContextKeyJob.ALIGN_START;
            ColumnPolicy columnPolicy = Columns.policy(arrangeTop, alignStart, composer, 0);
            int iHashCode3 = Long.hashCode(composer.compositionKey);
            LocalMap localMapCurrentCompositionLocalScope3 = composer.currentCompositionLocalScope();
            TextOptions modifier2 = Delay.resolve(composer, modifierW);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            ComposableFn factory = LayoutNodes.FACTORY;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = ContextKeyJob.SET_POLICY;
            Updaters.set(setPolicy, composer, columnPolicy);
            NodeSetter setLocals = ContextKeyJob.SET_LOCALS;
            Updaters.set(setLocals, composer, localMapCurrentCompositionLocalScope3);
            Integer hashValue = iHashCode3;
            NodeSetter setHash = ContextKeyJob.SET_HASH;
            Updaters.set(setHash, composer, hashValue);
            Updaters.commit(composer);
            NodeSetter setModifier = ContextKeyJob.SET_MODIFIER;
            Updaters.set(setModifier, composer, modifier2);
            String strFormat = Continuations.format("Note", new Object[0]);
            boolean zChangedObj2 = composer.changedObj(store) | composer.changedObj(noteItem) | composer.changed(mutableState) | composer.changed(mutableState2);
            Object objRememberedValue6 = composer.rememberedValue();
            if (zChangedObj2 || objRememberedValue6 == emptyMarker) {
                NoteSaver noteSaver2 = new NoteSaver(onClose, store, noteItem, mutableState, mutableState2, (byte) 1);
                composer.updateValue(noteSaver2);
                objRememberedValue6 = noteSaver2;
            }
            AgentUiKt.TopBar(strFormat, null, null, (Action) objRememberedValue6, ArrayUtils.composable(-983820849, new NoteEditorBody(store, noteItem, mutableState, mutableState2, mutableState3, mutableState4), composer), composer, 24576, 6);

            ModifierFactory modifierFactory = ModifierFactory.INSTANCE;
            TextOptions modifierPaddingSymmetric = Borders.paddingSymmetric(Weights.weight(modifierFactory, 1.0F), 18.0F, 0.0F, 2);
            ColumnPolicy columnPolicy2 = Columns.policy(arrangeTop, alignStart, composer, 0);
            int iHashCode2 = Long.hashCode(composer.compositionKey);
            LocalMap localMapCurrentCompositionLocalScope2 = composer.currentCompositionLocalScope();
            TextOptions modifier3 = Delay.resolve(composer, modifierPaddingSymmetric);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, columnPolicy2);
            Updaters.set(setLocals, composer, localMapCurrentCompositionLocalScope2);
            ComposeUtils.setCompositeHash(iHashCode2, composer, setHash, composer);
            Updaters.set(setModifier, composer, modifier3);

            String strValue = (String) mutableState.getValue();
            TextOptions modifier4 = Borders.paddingSymmetric(Sizes.FILL_WIDTH, 0.0F, 8.0F, 1);
            TextStyleHolder textStyleHolder = TextStyles.DEFAULT;
            LayoutConstraints of = LayoutConstraints.of(((TextStyleSet) composer.consume(textStyleHolder)).headlineSmall, AgentUiKt.agentColors(composer).text, 0L, null, null, 0L, 0L, null, 16777214);
            TextUnitHolder textUnitHolder = new TextUnitHolder(AgentUiKt.agentColors(composer).accent);
            boolean zChanged = composer.changed(mutableState);
            Object objRememberedValue7 = composer.rememberedValue();
            if (zChanged || objRememberedValue7 == emptyMarker) {
                objRememberedValue7 = new TextSetter(mutableState, (byte) 20);
                composer.updateValue(objRememberedValue7);
            }
            Mapper mapper = (Mapper) objRememberedValue7;

            Inputs.field(strValue, mapper, modifier4, false, of, null, null, true, 0, 0, null, null, null, textUnitHolder, null, composer, 100663680, 0, 48856);
            // mutableState3 switches between a scrollable Markdown preview and the editable body
            // field.
            if ((Boolean) mutableState3.getValue()) {
                composer.startReplaceGroup(1646584264);
                TextOptions modifierD = AppContainer.verticalScroll(Weights.weight(modifierFactory, 1.0F), AppContainer.rememberScrollState(composer), true);
                ColumnPolicy columnPolicy3 = Columns.policy(arrangeTop, alignStart, composer, 0);
                int iHashCode4 = Long.hashCode(composer.compositionKey);
                LocalMap localMapCurrentCompositionLocalScope4 = composer.currentCompositionLocalScope();
                TextOptions modifier5 = Delay.resolve(composer, modifierD);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Updaters.set(setPolicy, composer, columnPolicy3);
                Updaters.set(setLocals, composer, localMapCurrentCompositionLocalScope4);
                ComposeUtils.setCompositeHash(iHashCode4, composer, setHash, composer);
                Updaters.set(setModifier, composer, modifier5);
                String str3 = (String) mutableState2.getValue();
                // A blank body previews as the localized "Empty" wrapped in underscores, which
                // Markdown renders in italics.
                MarkdownRenderer.renderMarkdown(StringUtils.isBlank(str3) ? ComposeUtils.join("_", Continuations.text("Empty"), "_") : str3, null, false, null, composer, 0, 14);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1646588913);
                TextOptions modifierW2 = Weights.weight(modifierFactory, 1.0F);
                BoxPolicy boxPolicy = Boxes.policy(ContextKeyJob.ALIGN_TOP_START, false);
                int iHashCode5 = Long.hashCode(composer.compositionKey);
                LocalMap localMapCurrentCompositionLocalScope5 = composer.currentCompositionLocalScope();
                TextOptions modifier6 = Delay.resolve(composer, modifierW2);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Updaters.set(setPolicy, composer, boxPolicy);
                Updaters.set(setLocals, composer, localMapCurrentCompositionLocalScope5);
                ComposeUtils.setCompositeHash(iHashCode5, composer, setHash, composer);
                Updaters.set(setModifier, composer, modifier6);
                // The placeholder shows only when the body has length zero, while the preview
                // treats any blank body as empty. A body of only spaces shows no placeholder here
                // but previews as "Empty".
                if (((String) mutableState2.getValue()).length() == 0) {
                    composer.startReplaceGroup(-2044782299);
                    String strFormat2 = Continuations.format("Write… (Markdown works)", new Object[0]);
                    LayoutConstraints layoutConstraintsScaleResult2 = ((TextStyleSet) composer.consume(textStyleHolder)).bodyLarge;
                    BoxLevel.text(strFormat2, null, AgentUiKt.agentColors(composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, layoutConstraintsScaleResult2, composer, 0, 0, 131066);
                } else {
                    composer.startReplaceGroup(1036349468);
                }
                composer.endGroup(false);
                String str4 = (String) mutableState2.getValue();
                boolean zChanged2 = composer.changed(mutableState2);
                Object objRememberedValue8 = composer.rememberedValue();
                if (zChanged2 || objRememberedValue8 == emptyMarker) {
                    objRememberedValue8 = new TextSetter(mutableState2, (byte) 21);
                    composer.updateValue(objRememberedValue8);
                }
                Mapper mapper2 = (Mapper) objRememberedValue8;
                LayoutConstraints of2 = LayoutConstraints.of(((TextStyleSet) composer.consume(textStyleHolder)).bodyLarge, AgentUiKt.agentColors(composer).text, 0L, null, null, 0L, 0L, null, 16777214);
                Inputs.field(str4, mapper2, sizingFillAll, false, of2, null, null, false, 0, 0, null, null, null, new TextUnitHolder(AgentUiKt.agentColors(composer).accent), null, composer, 384, 0, 49112);
                composer.endGroup(true);
                composer.endGroup(false);
            }
            composer.endGroup(true);
            composer.endGroup(true);
            // mutableState4 decides whether the delete confirmation is shown. It starts false.
            if ((Boolean) mutableState4.getValue()) {
                composer.startReplaceGroup(323925839);
                String strFormat3 = Continuations.format("Delete this note?", new Object[0]);
                String strFormat4 = Continuations.format("You can undo right after.", new Object[0]);
                String strFormat5 = Continuations.format("Delete", new Object[0]);
                boolean zChangedObj3 = composer.changedObj(store) | composer.changedObj(noteItem);
                Object objRememberedValue9 = composer.rememberedValue();
                // The action is rebuilt when the store or the note changes, so it holds the note
                // now open.
                if (zChangedObj3 || objRememberedValue9 == emptyMarker) {
                    objRememberedValue9 = new SwitchTask(store, onClose, noteItem, (byte) 20);
                    composer.updateValue(objRememberedValue9);
                }
                Action deleteAction = (Action) objRememberedValue9;

                Object objRememberedValue10 = composer.rememberedValue();
                if (objRememberedValue10 == emptyMarker) {
                    objRememberedValue10 = new StateSetter(mutableState4, (byte) 7);
                    composer.updateValue(objRememberedValue10);
                }
                AgentUiKt.ConfirmDialog(strFormat3, strFormat4, strFormat5, deleteAction, (Action) objRememberedValue10, false, composer, 24576, 32);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1452184454);
                composer.endGroup(false);
            }
        } else {
            composer.skipCurrent();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = new NoteEditorUpdate((byte) 21, i, noteItem, onClose);
        }
    }

    public static final void updateNote(SyncStore store, NoteItem note, MutableState title, MutableState body) {
        SlotList notes = store.notes;
        ListIterator listIterator = notes.listIterator();
        int index = 0;
        while (true) {
            if (!listIterator.hasNext()) {
                index = -1;
                break;
            }
            if (AgentUiKt.equalsNullable(((NoteItem) listIterator.next()).id, note.id)) {
                break;
            }
            index++;
        }
        // && binds tighter than ||, so this returns when no note has this id, or when both title
        // and body still equal the stored note. An unchanged note keeps its timestamp and triggers
        // no save.
        if (index < 0 || AgentUiKt.equalsNullable((String) title.getValue(), note.title) && AgentUiKt.equalsNullable((String) body.getValue(), note.body)) {
            return;
        }
        String string = StringUtils.trim((String) title.getValue()).toString();
        // The check above compares the untrimmed title, but the trimmed title is stored. A title
        // that differs only by surrounding spaces still counts as a change. A title that trims to
        // empty is stored as the localized "Untitled". The body is stored as typed.
        notes.set(index, NoteItem.copy(note, string.length() == 0 ? Continuations.text("Untitled") : string, (String) body.getValue(), System.currentTimeMillis(), 1));
        store.saveNotes();
    }

    public static final void NotesScreen(Action onBack, ComposeContext composer, int i) {
        composer.startRestartGroup(-1908746970);
        int flags = (composer.changedObj(onBack) ? 4 : 2) | i;
        ScopeUpdate scopeUpdateEndRestartGroup;
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            AstroApp astroApp = AstroApp.instance;
            SyncStore store = AppContainer.current().getStore();
            SlotList notes = store.notes;
            Object objRememberedValue = composer.rememberedValue();
            EmptyMarker emptyMarker = Markers.EMPTY;
            if (objRememberedValue == emptyMarker) {
                objRememberedValue = StateFactory.mutableStateOf("");
                composer.updateValue(objRememberedValue);
            }
            ObservableValue mutableState = (MutableState) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == emptyMarker) {
                objRememberedValue2 = StateFactory.mutableStateOf(null);
                composer.updateValue(objRememberedValue2);
            }
            MutableState mutableState2 = (MutableState) objRememberedValue2;
            String id = (String) mutableState2.getValue();
            NoteItem selected = null;
            if (id != null) {
                ListIterator ind = notes.listIterator();
                while (ind.hasNext()) {
                    NoteItem candidate = (NoteItem) ind.next();
                    if (AgentUiKt.equalsNullable(candidate.id, id)) {
                        selected = candidate;
                        break;
                    }
                }
            }
            if (selected != null) {
                composer.startReplaceGroup(1886286061);
                Object objRememberedValue3 = composer.rememberedValue();
                if (objRememberedValue3 == emptyMarker) {
                    objRememberedValue3 = new StateSetter(mutableState2, (byte) 6);
                    composer.updateValue(objRememberedValue3);
                }
                // When the selected id matches a note, the editor replaces the whole list. If no
                // note has that id any more, the list shows again while the id itself stays set.
                NoteEditor(selected, (Action) objRememberedValue3, composer, 48);
                composer.endGroup(false);
                // This path returns early, so it closes the restart group and registers the re-run
                // itself. The shared close at the end of the method is never reached here.
                scopeUpdateEndRestartGroup = composer.endRestartGroup();
                if (scopeUpdateEndRestartGroup != null) {
                    scopeUpdateEndRestartGroup.block = new ScreenUpdate(onBack, i, (byte) 10);
                }
                return;
            }
            composer.startReplaceGroup(1886331228);
            composer.endGroup(false);
            List listlist = Combiner.sorted(notes, new SortComparator((byte) 14));
            ArrayList arrayList = new ArrayList<>();
            for (Object o : listlist) {
                NoteItem noteItem = (NoteItem) o;
                // A blank query keeps every note. Otherwise a note stays when its title or its
                // body contains the query.
                if (!StringUtils.isBlank((String) mutableState.getValue())
                        && !StringUtils.contains(noteItem.title, (String) mutableState.getValue(), true)
                        && !StringUtils.contains(noteItem.body, (String) mutableState.getValue(), true)) {
                    continue;
                }
                arrayList.add(o);
            }

            MainScreen.TextButton(
                    Continuations.format("Notes", new Object[0]),
                    onBack,
                    Continuations.format("# notes", new Object[]{notes.size()}),
                    ArrayUtils.composable(1626660738, new NotesHeader(store, mutableState2, (byte) 4), composer),
                    ArrayUtils.composable(1899648713, new ContentLambda(arrayList, mutableState, mutableState2, (byte) 8), composer),
                    composer,
                    (flags << 3) & 112 | 27648,
                    0
            );
        } else {
            composer.skipCurrent();
        }
        scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup == null) {
            return;
        }
        scopeUpdateEndRestartGroup.block = new ScreenUpdate(onBack, i, (byte) 11);
    }

    public static final void ReminderDialog(String str, Action onClose, ComposeContext composer, int i) {
        composer.startRestartGroup(-2099743304);
        int flags = i | (composer.changed(str) ? 4 : 2);
        // Only str is compared; onClose is not. TasksScreen passes i = 48, so an unchanged str
        // gives 50 & 19 = 18, which allows a skip, and a changed str gives 52 & 19 = 16, which
        // forces a run.
        if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
            Context context = (Context) composer.consume(ModelItem.CONTEXT);
            Object objRememberedValue = composer.rememberedValue();
            EmptyMarker emptyMarker = Markers.EMPTY;
            if (objRememberedValue == emptyMarker) {
                // The initial text is captured once. A different str passed while the dialog stays
                // composed does not replace what is being edited.
                objRememberedValue = StateFactory.mutableStateOf(str);
                composer.updateValue(objRememberedValue);
            }
            MutableState mutableState = (MutableState) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == emptyMarker) {
                // default reminder time: one hour from now
                objRememberedValue2 = StateFactory.mutableStateOf(System.currentTimeMillis() + 3600000L);
                composer.updateValue(objRememberedValue2);
            }
            MutableState mutableState2 = (MutableState) objRememberedValue2;

            long i2 = AgentUiKt.agentColors(composer).surface;
            AppContainer.showSheet(onClose, ArrayUtils.composable(81154048, new ContentLambda(onClose, mutableState, mutableState2, (byte) 9), composer), null, ArrayUtils.composable(-1640848638, new ScreenUpdate(onClose, (byte) 12), composer), Defaults.REMINDER_TITLE, ArrayUtils.composable(-2076369019, new ContentLambda(context, mutableState, mutableState2, (byte) 10), composer), null, i2, 0L, 0L, 0L, null, composer, 1772598, 16020);
        } else {
            composer.skipCurrent();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = new NoteEditorUpdate((byte) 20, i, str, onClose);
        }
    }

    public static final void RemindersScreen(Action onBack, ComposeContext composer, int i) {
        NodeSetter setModifier = ContextKeyJob.SET_MODIFIER;
        NodeSetter setHash = ContextKeyJob.SET_HASH;
        NodeSetter setLocals = ContextKeyJob.SET_LOCALS;
        NodeSetter setPolicy = ContextKeyJob.SET_POLICY;
        HorizontalArrangement rowArrangement = Defaults.ARRANGE_START;
        VerticalAlignment centerVertically = ContextKeyJob.ALIGN_CENTER_VERTICALLY;
        HorizontalAlignment alignStart = ContextKeyJob.ALIGN_START;
        VerticalArrangement arrangeTop = Defaults.ARRANGE_TOP;
        composer.startRestartGroup(757038483);
        // onBack is never compared, so only the caller's flags decide. i = 2 allows a skip and i =
        // 0 forces a run.
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            AstroApp astroApp = AstroApp.instance;
            SyncStore store2 = AppContainer.current().getStore();
            SlotList reminders = store2.reminders;

            ArrayList arrayList = new ArrayList<>();
            ListIterator iterator = reminders.listIterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                // Done reminders are left out, so the empty message also shows when every reminder
                // is done.
                if (!((ReminderItem) obj).done) {
                    arrayList.add(obj);
                }
            }
            List listSorted = Combiner.sorted(arrayList, new SortComparator((byte) 15));

            ColumnPolicy columnPolicy = Columns.policy(arrangeTop, alignStart, composer, 0);
            int iHashCode3 = Long.hashCode(composer.compositionKey);
            LocalMap localMapCurrentCompositionLocalScope3 = composer.currentCompositionLocalScope();
            ModifierFactory modifier = ModifierFactory.INSTANCE;
            TextOptions modifier2 = Delay.resolve(composer, modifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            ComposableFn factory = LayoutNodes.FACTORY;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, columnPolicy);
            Updaters.set(setLocals, composer, localMapCurrentCompositionLocalScope3);
            ComposeUtils.setCompositeHash(iHashCode3, composer, setHash, composer);
            Updaters.set(setModifier, composer, modifier2);
            RowPolicy rowPolicy = Rows.policy(rowArrangement, centerVertically, composer, 48);
            int iHashCode = Long.hashCode(composer.compositionKey);
            LocalMap localMapCurrentCompositionLocalScope = composer.currentCompositionLocalScope();
            TextOptions modifier3 = Delay.resolve(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, rowPolicy);
            Updaters.set(setLocals, composer, localMapCurrentCompositionLocalScope);
            ComposeUtils.setCompositeHash(iHashCode, composer, setHash, composer);
            Updaters.set(setModifier, composer, modifier3);
            AgentUiKt.TodoList(Continuations.format("Reminders", new Object[0]), new FloatFlagElement(1.0F, true), composer, 0, 0);
            String strFormat = Continuations.format("Add", new Object[0]);
            TextOptions modifierPadding = ContextSwitcher.padding(modifier, Dimens.dp(8.0F));
            TextOptions modifierClickable = RangeChecks.clickable(modifierPadding, false, null, null, onBack, 15);
            TextOptions modifierPaddingAll = Borders.paddingAll(modifierClickable, 8.0F);
            long i1 = AgentUiKt.agentColors(composer).accent;
            TextStyleHolder textStyleHolder = TextStyles.DEFAULT;
            BoxLevel.text(strFormat, modifierPaddingAll, i1, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TextStyleSet) composer.consume(textStyleHolder)).labelLarge, composer, 0, 0, 131064);
            composer.endGroup(true);
            if (listSorted.isEmpty()) {
                composer.startReplaceGroup(-354652350);
                String strFormat2 = Continuations.format("No reminders. Ask in chat: “remind me at 6 to…”", new Object[0]);
                LayoutConstraints layoutConstraintsScaleResult = ((TextStyleSet) composer.consume(textStyleHolder)).bodySmall;
                BoxLevel.text(strFormat2, null, AgentUiKt.agentColors(composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, layoutConstraintsScaleResult, composer, 0, 0, 131066);
            } else {
                composer.startReplaceGroup(-354537991);
            }
            composer.endGroup(false);
            composer.startReplaceGroup(-1674002974);
            for (ReminderItem reminderItem : (List<ReminderItem>) listSorted) {
                TextOptions modifier4 = Borders.paddingEach(Decorations.background(ContextSwitcher.padding(Borders.paddingSymmetric(Sizes.FILL_WIDTH, 0.0F, 4.0F, 1), Dimens.dp(12.0F)), AgentUiKt.agentColors(composer).surface, AgentUiKt.BORDER_RADIUS), 12.0F, 0.0F, 0.0F, 0.0F, 14);
                RowPolicy itemRowPolicy = Rows.policy(rowArrangement, centerVertically, composer, 48);
                int iHashCode2 = Long.hashCode(composer.compositionKey);
                LocalMap localMapCurrentCompositionLocalScope2 = composer.currentCompositionLocalScope();
                TextOptions modifier5 = Delay.resolve(composer, modifier4);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Updaters.set(setPolicy, composer, itemRowPolicy);
                Updaters.set(setLocals, composer, localMapCurrentCompositionLocalScope2);
                ComposeUtils.setCompositeHash(iHashCode2, composer, setHash, composer);
                Updaters.set(setModifier, composer, modifier5);
                IconSet iconSet = IconLibrary.DEFAULT_SET;
                AgentUiKt.SmallIcon((IconPainter) IconLibrary.reminderIcon.getValue(), null, null, AgentUiKt.agentColors(composer).accent, 16.0F, composer, 24624, 4);
                Spacers.spacer(composer, Sizes.height(modifier, 10.0F));
                TextOptions modifierPaddingSymmetric = Borders.paddingSymmetric(new FloatFlagElement(1.0F, true), 0.0F, 8.0F, 1);
                ColumnPolicy itemColumnPolicy = Columns.policy(arrangeTop, alignStart, composer, 0);
                int iHashCode4 = Long.hashCode(composer.compositionKey);
                LocalMap localMapCurrentCompositionLocalScope4 = composer.currentCompositionLocalScope();
                TextOptions modifier7 = Delay.resolve(composer, modifierPaddingSymmetric);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Updaters.set(setPolicy, composer, itemColumnPolicy);
                Updaters.set(setLocals, composer, localMapCurrentCompositionLocalScope4);
                ComposeUtils.setCompositeHash(iHashCode4, composer, setHash, composer);
                Updaters.set(setModifier, composer, modifier7);
                String strB = reminderItem.text;
                TextStyleHolder textStyleHolder2 = TextStyles.DEFAULT;
                LayoutConstraints layoutConstraintsScaleResult2 = ((TextStyleSet) composer.consume(textStyleHolder2)).bodyMedium;
                BoxLevel.text(strB, null, AgentUiKt.agentColors(composer).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, layoutConstraintsScaleResult2, composer, 0, 0, 131066);
                // Style 2 is DateFormat.MEDIUM for the date and 3 is SHORT for the time, in the
                // default locale. time is read as epoch milliseconds.
                String dateTimeInstance = DateFormat.getDateTimeInstance(2, 3).format(new Date(reminderItem.time));
                LayoutConstraints layoutConstraintsScaleResult3 = ((TextStyleSet) composer.consume(textStyleHolder2)).labelSmall;
                BoxLevel.text(dateTimeInstance, null, AgentUiKt.agentColors(composer).subtle, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, layoutConstraintsScaleResult3, composer, 0, 0, 131066);
                composer.endGroup(true);
                IconPainter iconPainterG = IconLibrary.closeIcon();
                String strFormat3 = Continuations.format("Cancel reminder", new Object[0]);
                boolean zChangedObj = composer.changedObj(reminderItem) | composer.changedObj(store2);
                Object objRememberedValue = composer.rememberedValue();
                if (zChangedObj || objRememberedValue == Markers.EMPTY) {
                    objRememberedValue = new DispatchAction(reminderItem, store2, (byte) 3);
                    composer.updateValue(objRememberedValue);
                }
                AgentUiKt.ButtonRow(iconPainterG, strFormat3, (Action) objRememberedValue, null, 0L, false, 16.0F, composer, 1572864, 56);
                composer.endGroup(true);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipCurrent();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = new ScreenUpdate(onBack, i, (byte) 7);
        }
    }

    public static final void SearchField(String str, Mapper mapper, String str2, ComposeContext composer, int i) {
        composer.startRestartGroup(1270472681);
        int flags = i | (composer.changed(str) ? 4 : 2) | (composer.changed(str2) ? 256 : 128);
        // Only str (4 or 2) and str2 (256 or 128) are compared; the mapper is not. A skip needs
        // flags & 147 == 146, which takes both strings unchanged (bits 2 and 128) plus bit 16 from
        // the caller's i.
        if (composer.shouldExecute(flags & 1, (flags & 147) != 146)) {
            Sizing width = Sizes.FILL_WIDTH;
            TextOptions padded = Borders.paddingSymmetric(Decorations.border(Decorations.background(ContextSwitcher.padding(Borders.paddingSymmetric(width, 14.0F, 6.0F), Dimens.dp(12.0F)), AgentUiKt.agentColors(composer).surface, AgentUiKt.BORDER_RADIUS), 1.0F, AgentUiKt.agentColors(composer).outline, Dimens.dp(12.0F)), 12.0F, 10.0F);
            VerticalAlignment centerVertically = ContextKeyJob.ALIGN_CENTER_VERTICALLY;
            RowPolicy rowPolicy = Rows.policy(Defaults.ARRANGE_START, centerVertically, composer, 48);
            int iHashCode = Long.hashCode(composer.compositionKey);
            LocalMap localMapCurrentCompositionLocalScope = composer.currentCompositionLocalScope();
            TextOptions modifier = Delay.resolve(composer, padded);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            ComposableFn factory = LayoutNodes.FACTORY;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = ContextKeyJob.SET_POLICY;
            Updaters.set(setPolicy, composer, rowPolicy);
            NodeSetter setLocals = ContextKeyJob.SET_LOCALS;
            Updaters.set(setLocals, composer, localMapCurrentCompositionLocalScope);
            Integer hashValue = iHashCode;
            NodeSetter setHash = ContextKeyJob.SET_HASH;
            Updaters.set(setHash, composer, hashValue);
            Updaters.commit(composer);
            NodeSetter setModifier = ContextKeyJob.SET_MODIFIER;
            Updaters.set(setModifier, composer, modifier);
            IconSet iconSet = IconLibrary.DEFAULT_SET;
            AgentUiKt.SmallIcon((IconPainter) IconLibrary.searchIcon.getValue(), null, null, AgentUiKt.agentColors(composer).muted, 18.0F, composer, 24624, 4);
            Spacers.spacer(composer, Sizes.height(ModifierFactory.INSTANCE, 10.0F));
            FloatFlagElement floatFlagElement = new FloatFlagElement(1.0F, true);
            BoxPolicy boxPolicy = Boxes.policy(ContextKeyJob.ALIGN_TOP_START, false);
            int iHashCode2 = Long.hashCode(composer.compositionKey);
            LocalMap localMapCurrentCompositionLocalScope2 = composer.currentCompositionLocalScope();
            TextOptions modifier2 = Delay.resolve(composer, floatFlagElement);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setPolicy, composer, boxPolicy);
            Updaters.set(setLocals, composer, localMapCurrentCompositionLocalScope2);
            ComposeUtils.setCompositeHash(iHashCode2, composer, setHash, composer);
            Updaters.set(setModifier, composer, modifier2);
            if (str.length() == 0) {
                composer.startReplaceGroup(-908234969);
                LayoutConstraints layoutConstraintsScaleResult = ((TextStyleSet) composer.consume(TextStyles.DEFAULT)).bodyMedium;
                BoxLevel.text(str2, null, AgentUiKt.agentColors(composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, layoutConstraintsScaleResult, composer, flags >> 6 & 14, 0, 131066);
            } else {
                composer.startReplaceGroup(1909556227);
            }
            composer.endGroup(false);
            LayoutConstraints of = LayoutConstraints.of(((TextStyleSet) composer.consume(TextStyles.DEFAULT)).bodyMedium, AgentUiKt.agentColors(composer).text, 0L, null, null, 0L, 0L, null, 16777214);
            Inputs.field(str, mapper, width, false, of, null, null, true, 0, 0, null, null, null, new TextUnitHolder(AgentUiKt.agentColors(composer).accent), null, composer, flags & 14 | 100663728, 0, 48856);
            composer.endGroup(true);
            if (str.length() > 0) {
                composer.startReplaceGroup(815234724);
                IconPainter iconPainterG = IconLibrary.closeIcon();
                String strFormat = Continuations.format("Clear", new Object[0]);
                Object objRememberedValue = composer.rememberedValue();
                if (objRememberedValue == Markers.EMPTY) {
                    // This action is created once and never rebuilt, so it keeps the mapper from
                    // the first composition even if a later call passes another.
                    objRememberedValue = new ClearAction(mapper, (byte) 29);
                    composer.updateValue(objRememberedValue);
                }
                AgentUiKt.ButtonRow(iconPainterG, strFormat, (Action) objRememberedValue, null, 0L, false, 16.0F, composer, 1572864, 56);
            } else {
                composer.startReplaceGroup(-497466787);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipCurrent();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = new ContentLambda(str, mapper, str2, i, (byte) 11);
        }
    }

    public static final void TaskRow(TaskItem task, String today, Action onToggle, ComposeContext composer, int i) {
        composer.startRestartGroup(1099325285);
        int flags = (composer.changedObj(task) ? 4 : 2) | i | (composer.changed(today) ? 32 : 16) | (composer.changedObj(onToggle) ? 256 : 128);
        // Each argument sets one of two bits: 4 or 2 for task, 32 or 16 for today, 256 or 128 for
        // onToggle. With all three unchanged, flags is 2 | 16 | 128 = 146, which equals flags &
        // 147 and allows a skip. Any changed argument drops its low bit and forces a run. For
        // example, a changed task gives 148 & 147 = 144.
        if (composer.shouldExecute(flags & 1, (flags & 147) != 146)) {
            AstroApp astroApp = AstroApp.instance;
            SyncStore store = AppContainer.current().getStore();
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Markers.EMPTY) {
                objRememberedValue = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.updateValue(objRememberedValue);
            }
            MutableState mutableState = (MutableState) objRememberedValue;
            // The remembered flag is kept per row and starts false.
            AgentUiKt.Card(Sizes.FILL_WIDTH, null, false, ArrayUtils.composable(-1565118843, new FeedbackScreen(task, store, today, mutableState, onToggle), composer), composer, 3078, 6);
        } else {
            composer.skipCurrent();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = new ContentLambda(task, today, onToggle, i, (byte) 6);
        }
    }

    public static final void setToggleValue(MutableState state, boolean z) {
        state.setValue(z);
    }

    public static final void replaceTask(SyncStore store, TaskItem old, TaskItem updated) {
        SlotList tasks = store.tasks;
        ListIterator listIterator = tasks.listIterator();
        int index = 0;
        while (true) {
            if (!listIterator.hasNext()) {
                index = -1;
                break;
            }
            if (AgentUiKt.equalsNullable(((TaskItem) listIterator.next()).id, old.id)) {
                break;
            }
            index++;
        }
        // When no task has old's id, nothing is replaced or saved. Otherwise the first task with
        // that id is swapped whole for updated.
        if (index >= 0) {
            tasks.set(index, updated);
            store.saveTasks();
        }
    }

    public static final void TasksScreen(Action onBack, ComposeContext composer, int i) {
        composer.startRestartGroup(697810105);
        int flags = (composer.changedObj(onBack) ? 4 : 2) | i;
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            AstroApp astroApp = AstroApp.instance;
            SyncStore store = AppContainer.current().getStore();
            SlotList tasks = store.tasks;
            Context context = (Context) composer.consume(ModelItem.CONTEXT);
            Object objRememberedValue = composer.rememberedValue();
            EmptyMarker emptyMarker = Markers.EMPTY;
            if (objRememberedValue == emptyMarker) {
                // The filter starts at "open". The loop below also recognizes "done" and "today";
                // any other value keeps every task.
                objRememberedValue = StateFactory.mutableStateOf("open");
                composer.updateValue(objRememberedValue);
            }
            MutableState mutableState = (MutableState) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == emptyMarker) {
                objRememberedValue2 = StateFactory.mutableStateOf("");
                composer.updateValue(objRememberedValue2);
            }
            MutableState mutableState2 = (MutableState) objRememberedValue2;
            Object objRememberedValue3 = composer.rememberedValue();
            if (objRememberedValue3 == emptyMarker) {
                objRememberedValue3 = StateFactory.mutableStateOf("");
                composer.updateValue(objRememberedValue3);
            }
            MutableState mutableState3 = (MutableState) objRememberedValue3;
            Object objRememberedValue4 = composer.rememberedValue();
            if (objRememberedValue4 == emptyMarker) {
                objRememberedValue4 = StateFactory.mutableStateOf("normal");
                composer.updateValue(objRememberedValue4);
            }
            MutableState mutableState4 = (MutableState) objRememberedValue4;
            Object objRememberedValue5 = composer.rememberedValue();
            if (objRememberedValue5 == emptyMarker) {
                objRememberedValue5 = StateFactory.mutableStateOf(null);
                composer.updateValue(objRememberedValue5);
            }
            MutableState mutableState5 = (MutableState) objRememberedValue5;
            // Today's date as an ISO-8601 string, read on each composition. It feeds the "today"
            // filter and every task row.
            String string = LocalDate.now().toString();

            ArrayList arrayList = new ArrayList<>();
            ListIterator iterator = tasks.listIterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                TaskItem taskItem = (TaskItem) obj;
                String str2 = (String) mutableState.getValue();
                int iHashCode2 = str2.hashCode();
                boolean contains;
                // hash codes of "done", "open" and "today"; any other filter keeps every task
                if (iHashCode2 != 3089282) {
                    if (iHashCode2 != 3417674) {
                        // A matching hash alone is not enough. The equals check rejects other
                        // strings with the same hash, and those fall back to keeping every task.
                        if (iHashCode2 != 110534465 || !str2.equals("today")) {
                            contains = true;
                        } else {
                            String due = taskItem.due;
                            // "today" keeps tasks that are not done and have a non-empty due
                            // string that sorts at or before today's date. The string comparison
                            // matches date order only when due uses the yyyy-MM-dd form that
                            // LocalDate.toString produces. Without the length check, an empty due
                            // would sort below every date and count as due.
                            contains = !taskItem.done && due.length() > 0 && due.compareTo(string) <= 0;
                        }
                    } else {
                        // Reached only for the hash of "open". "open" keeps tasks that are not
                        // done. Any other string with that hash keeps every task.
                        contains = !str2.equals("open") || !taskItem.done;
                    }
                } else if (str2.equals("done")) {
                    contains = taskItem.done;
                } else {
                    contains = true;
                }
                if (contains) {
                    arrayList.add(obj);
                }
            }

            Object objRememberedValue6 = composer.rememberedValue();
            if (objRememberedValue6 == emptyMarker) {
                objRememberedValue6 = new StepHandler((byte) 8);
                composer.updateValue(objRememberedValue6);
            }
            Mapper mapper = (Mapper) objRememberedValue6;

            Object objRememberedValue7 = composer.rememberedValue();
            if (objRememberedValue7 == emptyMarker) {
                objRememberedValue7 = new StepHandler((byte) 9);
                composer.updateValue(objRememberedValue7);
            }
            Mapper mapper2 = (Mapper) objRememberedValue7;

            Object objRememberedValue8 = composer.rememberedValue();
            if (objRememberedValue8 == emptyMarker) {
                objRememberedValue8 = new StepHandler((byte) 10);
                composer.updateValue(objRememberedValue8);
            }
            List listThenComparing = Combiner.sorted(
                    arrayList,
                    Delay.thenComparing(mapper, mapper2, (Mapper) objRememberedValue8)
            );
            String strFormat = Continuations.format("Tasks", new Object[0]);
            int i3;
            if (!tasks.isEmpty()) {
                ListIterator it = tasks.listIterator();
                i3 = 0;
                while (it.hasNext()) {
                    // Both counts run over the whole task list, not the filtered one, so the
                    // header totals ignore the active filter. The < 0 check catches the counter
                    // wrapping past Integer.MAX_VALUE.
                    if (!((TaskItem) it.next()).done && ++i3 < 0) {
                        ArrayUtils.throwOverflow();
                    }
                }
            } else {
                i3 = 0;
            }
            Integer numValueOf = i3;
            int i6;
            if (!tasks.isEmpty()) {
                ListIterator it2 = tasks.listIterator();
                i6 = 0;
                while (it2.hasNext()) {
                    if (((TaskItem) it2.next()).done && ++i6 < 0) {
                        ArrayUtils.throwOverflow();
                    }
                }
            } else {
                i6 = 0;
            }
            String str4 = Continuations.format("# open · # done", new Object[]{numValueOf, i6});

            TasksScreenState state = new TasksScreenState(mutableState2, mutableState3, mutableState4, mutableState, mutableState5, store, context, string, listThenComparing);
            int i8 = flags << 3;
            MainScreen.TextButton(
                    strFormat,
                    onBack,
                    str4,
                    ArrayUtils.composable(-61749483, new SyncAction(store, (byte) 6), composer),
                    ArrayUtils.composable(211238492, state, composer),
                    composer,
                    (i8 & 112) | 27648,
                    0
            );
            // A non-null value is the text the reminder dialog opens with.
            String str6 = (String) mutableState5.getValue();
            if (str6 == null) {
                composer.startReplaceGroup(822765901);
            } else {
                composer.startReplaceGroup(822765902);
                Object objRememberedValue9 = composer.rememberedValue();
                if (objRememberedValue9 == emptyMarker) {
                    objRememberedValue9 = new StateSetter(mutableState5, (byte) 4);
                    composer.updateValue(objRememberedValue9);
                }
                ReminderDialog(str6, (Action) objRememberedValue9, composer, 48);
            }
            composer.endGroup(false);
        } else {
            composer.skipCurrent();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = new ScreenUpdate(onBack, i, (byte) 8);
        }
    }

    public static final void addTask(SyncStore store, MutableState text, MutableState due, MutableState priority) {
        String strTrim = StringUtils.trim((String) text.getValue()).toString();
        // Text that trims to empty adds nothing and leaves every input as it is.
        if (strTrim.length() == 0) {
            return;
        }
        // New tasks go to index 0, ahead of older ones in the stored list. The text passes through
        // truncate with a limit of 180.
        store.tasks.add(0, new TaskItem(StringUtils.truncate(strTrim, 180), (String) due.getValue(), (String) priority.getValue()));
        store.saveTasks();
        // The inputs reset only after the save. Priority returns to "normal", the same value the
        // screen starts with.
        text.setValue("");
        due.setValue("");
        priority.setValue("normal");
    }
}

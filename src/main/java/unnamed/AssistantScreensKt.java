/*
 * Compose screens for chats, memories, notes, reminders and tasks, plus a search field, a task
 * card and plain helpers that edit the shared store. The list screens read their data from the
 * AppDataStore held by AstroApp.instance. They keep small UI state (query, selected id, dialog
 * flags, form fields) in remembered MutableState slots, filter and sort a copy of the list, and
 * hand the result to content lambdas or child layout nodes. The helpers updateNote, replaceTask
 * and addTask locate or insert entries in the store's snapshot lists, then call the matching save
 * method. Every composable opens a restart group, runs or skips its body, then registers a block
 * that re-enters itself on recomposition.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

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

/**
 * Only static members: composable functions that take a ComposeContext and a changed-flags int as
 * trailing arguments, shared lambda constants, and store helpers.
 */
public abstract class AssistantScreensKt {
    public static final int ZeroValue = 0;

    /** The chats screen's top bar has no actions: an empty actions slot. */
    static final RestartableComposableLambda EMPTY_ACTIONS = new RestartableComposableLambda(-1280593519, false, (kotlin.jvm.functions.Function3) (scope, c, changed) -> Unit.INSTANCE);

    /** The reminder dialog's title. */
    static final RestartableComposableLambda REMINDER_TITLE = new RestartableComposableLambda(1549361776, false, (Function2) (c, changed) -> {
        // The composer arrives as Object through Function2 and is cast to ComposeContext, the type
        // every call below expects.
        ComposeContext composer = (ComposeContext) c;
        // The title uses the theme text color and the titleLarge style read from TypographyLocal;
        // the other Text arguments are passed as zeros and nulls.
        LayoutRunner.Text(I18n.tr("Reminder", new Object[0]), null, AgentUiKt.colors(composer).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                ((TypeScale) composer.consume(TypographyLocal.LOCAL)).titleLarge, composer, 0, 0, 131066);
        return Unit.INSTANCE;
    });

    static {
        Modifiers.height(Clipping.clip(Modifiers.width(EmptyModifier.INSTANCE, 1.0F), Shapes.rounded(12.0F)), 1.0F);
    }

    /**
     * Chat list with a search query and a rename dialog. The changed mask for onBack is 4 when
     * changedObj reports a change and 2 otherwise, ORed into the caller's flags. When those bits
     * read 2 and the force bit (value 1) is clear, shouldExecute can let skipCurrent reuse the
     * previous output instead of running the body.
     */
    public static final void ChatsScreen(Function0 onBack, ComposeContext composer, int i) {
        composer.startRestartGroup(-60347977);
        int flags = (composer.changedObj(onBack) ? 4 : 2) | i;
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            // Remember slots are read in call order, so the first rememberedValue here yields the
            // query state and the second the rename target. Adding a remember call above either
            // one would shift every later slot.
            Object objRememberedValue = composer.rememberedValue();
            String str3 = "";
            Object emptyMarker = Composer.Companion.getEmpty();
            // getEmpty() marks a slot that was never written. Only then is the state created and
            // stored with updateValue, so the query survives recompositions.
            if (objRememberedValue == emptyMarker) {
                objRememberedValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(objRememberedValue);
            }
            MutableState mutableState = (MutableState) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == emptyMarker) {
                // The rename target holds a chat id or null. Null means the rename dialog after
                // the list is not composed.
                objRememberedValue2 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(objRememberedValue2);
            }
            MutableState mutableState2 = (MutableState) objRememberedValue2;
            AstroApp astroApp = AstroApp.instance;
            // store.chats is a SnapshotStateList, so iterating it while sorting subscribes this
            // composition to additions and removals of chats.
            SnapshotStateList chats = AstroApp.instance.getStore().chats;
            SortComparator selector = new SortComparator((byte) 13);
            // sortedWith returns a new list, so the filtering and counting below never reorder
            // store.chats itself.
            List listSorted = CollectionsKt.sortedWith(chats, new ChatOrder(selector, (byte) 0));
            List list;
            // A blank query (empty or whitespace only) shows every sorted chat without building a
            // second list.
            if (StringsKt.isBlank((String) mutableState.getValue())) {
                list = listSorted;
            } else {
                ArrayList arrayList = new ArrayList<>();
                list = arrayList;
                for (Object obj : listSorted) {
                    JSONObject jSONObject = (JSONObject) obj;
                    // a chat matches by its title or by any text in its messages
                    if (!StringsKt.contains(JsonUtils.text(jSONObject, "title", Integer.MAX_VALUE),
                            (String) mutableState.getValue(), true)) {
                        // When the title misses, the whole messages array is serialized with
                        // JSONArray.toString and searched ignoring case. A chat with no messages
                        // array is therefore dropped unless its title matched.
                        JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray("messages");
                        if (jSONArrayOptJSONArray == null) {
                            continue;
                        }
                        String string = jSONArrayOptJSONArray.toString();
                        if (string == null || !StringsKt.contains(string, (String) mutableState.getValue(), true)) {
                            continue;
                        }
                    }
                    arrayList.add(obj);
                }
            }
            // The subtitle counts listSorted, the full chat list, not the filtered one: with 5
            // chats and a query matching 2, it still reports 5.
            String str = I18n.tr("Chats", new Object[0]);
            String str2 = I18n.tr("# saved on this device", new Object[]{listSorted.size()});
            // Each parameter owns three bits of a changed mask. Shifting by 3 moves onBack's bits
            // from slot 0 (mask 14) to slot 1 (mask 112), matching onBack's place as TextButton's
            // second argument, and & 112 keeps only that slot.
            int i2 = flags << 3;
            // The body lambda is remembered under a fixed key and receives the filtered list
            // together with both state holders; EMPTY_ACTIONS fills the actions slot.
            MainScreen.TextButton(str, onBack, str2, EMPTY_ACTIONS,
                    RestartableComposableLambda.remember(1407735898, true, new ContentLambda(list, mutableState, mutableState2, (byte) 7), composer),
                    composer, (i2 & 112) | 27648, 0);
            // The two startReplaceGroup keys differ, so the composer treats dialog and no-dialog
            // as distinct groups. Both paths share the single endGroup(false) after the if.
            String title = (String) mutableState2.getValue();
            if (title == null) {
                composer.startReplaceGroup(1768230424);
            } else {
                composer.startReplaceGroup(1768230425);
                String strFormat = I18n.tr("Rename chat", new Object[0]);
                // When findChat returns null, the dialog's initial text stays the empty str3.
                JSONObject chat = AstroApp.instance.getStore().findChat(title);
                if (chat != null) {
                    str3 = JsonUtils.text(chat, "title", Integer.MAX_VALUE);
                }
                String strFormat2 = I18n.tr("Title", new Object[0]);
                // TitleChanged captures the chat id, so it is rebuilt whenever changed(title)
                // reports a new id. Without that key, a later rename would reuse a callback
                // holding the first chat's id.
                boolean zChanged = composer.changed(title);
                Object objRememberedValue3 = composer.rememberedValue();
                if (zChanged || objRememberedValue3 == emptyMarker) {
                    objRememberedValue3 = new TitleChanged(title, (byte) 7);
                    composer.updateValue(objRememberedValue3);
                }
                Function1 mapper = (Function1) objRememberedValue3;

                // The MutableState object stays the same across recompositions, so the StateSetter
                // over it is remembered once and never rebuilt.
                Object objRememberedValue4 = composer.rememberedValue();
                if (objRememberedValue4 == emptyMarker) {
                    objRememberedValue4 = new StateSetter(mutableState2, (byte) 5);
                    composer.updateValue(objRememberedValue4);
                }
                AgentUiKt.InputDialog(strFormat, str3, strFormat2, null, mapper, (Function0) objRememberedValue4, composer, 1572864, 24);
            }
            composer.endGroup(false);
        } else {
            composer.skipCurrent();
        }
        // When endRestartGroup returns a scope, its block is what recomposition runs. It calls
        // ChatsScreen again with the same arguments and the force bit ORed in through
        // updateChangedFlags.
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = (c, changed) -> {
                ChatsScreen(onBack, (ComposeContext) c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * Stores z as a boxed Boolean. The snapshot write invalidates every composable that read this
     * state.
     */
    public static final void setVisible(MutableState state, boolean z) {
        state.setValue(z);
    }

    /**
     * Memory list screen with no parameters besides the flags, so shouldExecute decides from i
     * alone. It builds a Column holding a header Row, an empty-state hint and one Row per memory
     * item. After the Column, outside it, comes an input dialog that is shown while the add flag
     * is true.
     */
    public static final void MemoriesScreen(int i, ComposeContext composer) {
        // The four node setters are looked up once and reused for every layout node emitted below.
        // They are applied in the order measure policy, composition locals, key hash, modifier.
        Function2 setModifier = UiNode.SET_MODIFIER;
        Function2 setHash = UiNode.SET_KEY_HASH;
        Function2 setLocals = UiNode.SET_LOCALS;
        Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
        Arrangement rowArrangement = Arrangements.START;
        Alignment centerVertically = Alignments.CENTER_VERTICALLY;
        composer.startRestartGroup(-192873213);
        if (composer.shouldExecute(i & 1, i != 0)) {
            AstroApp astroApp = AstroApp.instance;
            AppDataStore store2 = AstroApp.instance.getStore();
            SnapshotStateList memory = store2.memory;
            Object objRememberedValue = composer.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            if (objRememberedValue == emptyMarker) {
                // This flag controls the add dialog at the end of the method. The Add label's
                // click handler is a StateSetter over it.
                objRememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(objRememberedValue);
            }
            MutableState mutableState = (MutableState) objRememberedValue;
            MeasurePolicy columnPolicy = Columns.policy(Arrangements.TOP, Alignments.START, composer, 0);
            // Each node is emitted with the same sequence: capture the composite key hash and
            // current locals, materialize the modifier, then startReusableNode. Next comes
            // createNode when composer.inserting is true (first composition) or useNode to reuse
            // the existing node, and then the four setters. The matching endGroup(true) closes the
            // node.
            int iHashCode3 = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMapCurrentCompositionLocalScope3 = composer.currentCompositionLocalScope();
            UiModifier modifier = EmptyModifier.INSTANCE;
            UiModifier modifier2 = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 factory = UiNode.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, columnPolicy);
            NodeUpdater.set(setLocals, composer, localMapCurrentCompositionLocalScope3);
            NodeUpdater.setKeyHash(iHashCode3, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, modifier2);
            // Header Row with START arrangement and vertical centering. The title gets weight 1,
            // so it takes the leftover width and pushes Add to the end.
            MeasurePolicy rowPolicy = Rows.policy(rowArrangement, centerVertically, composer, 48);
            int iHashCode4 = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMapCurrentCompositionLocalScope4 = composer.currentCompositionLocalScope();
            UiModifier modifier6 = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, rowPolicy);
            NodeUpdater.set(setLocals, composer, localMapCurrentCompositionLocalScope4);
            NodeUpdater.setKeyHash(iHashCode4, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, modifier6);

            String title = I18n.tr("What A.S.T.R.O AI remembers about you", new Object[0]);
            AgentUiKt.ScreenTitle(title, new LayoutWeightElement(1.0F, true), composer, 0, 0);
            String add = I18n.tr("Add", new Object[0]);
            // Add is a label that is clipped to an 8 dp rounded shape, made clickable and then
            // padded. Because padding follows clickable, the touch area includes the 8 dp padding.
            UiModifier styled = Clipping.clip(modifier, Shapes.rounded(8.0F));
            Object withStyle = composer.rememberedValue();
            if (withStyle == emptyMarker) {
                withStyle = new StateSetter(mutableState, (byte) 9);
                composer.updateValue(withStyle);
            }
            UiModifier modifier3 = MathUtils.padding(Clicks.clickable(styled, false, null, null, (Function0) withStyle, 15), 8.0F);
            long i1 = AgentUiKt.colors(composer).accent;
            ProvidableCompositionLocal textStyleHolder = TypographyLocal.LOCAL;
            LayoutRunner.Text(add, modifier3, i1, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    ((TypeScale) composer.consume(textStyleHolder)).labelLarge, composer, 0, 0, 131064);
            // Closes the header Row node; the Column stays open for the list.
            composer.endGroup(true);
            // The hint appears only when the memory list is empty. The empty else group keeps the
            // group structure of the two cases apart.
            if (memory.isEmpty()) {
                composer.startReplaceGroup(1964824661);
                String strFormat = I18n.tr("Nothing yet. Say “remember that I…” in chat.", new Object[0]);
                TextFormat layoutConstraintsScaleResult = ((TypeScale) composer.consume(textStyleHolder)).bodySmall;
                LayoutRunner.Text(strFormat, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, layoutConstraintsScaleResult, composer, 0, 0, 131066);
            } else {
                composer.startReplaceGroup(1964936137);
            }
            composer.endGroup(false);
            // One replace group wraps the whole loop. Rows are positional, not keyed, so removing
            // an item recomposes the rows after it in place with their new items.
            composer.startReplaceGroup(479028333);
            ListIterator iterator = memory.listIterator();
            while (iterator.hasNext()) {
                MemoryItem memoryItem = (MemoryItem) iterator.next();
                // Each row card is full width with a small symmetric margin, clipped to a 12 dp
                // rounded shape, filled with the surface color, then given 12 dp of inner padding.
                UiModifier stageTransition = MathUtils.padding(SnapshotLock.background(Clipping.clip(MathUtils.paddingSymmetric(Modifiers.FILL_WIDTH, 0.0F, 3.0F, 1), Shapes.rounded(12.0F)), AgentUiKt.colors(composer).surface, Shapes.rounded(12.0F)), 12.0F, 0.0F, 0.0F, 0.0F, 14);
                MeasurePolicy itemRowPolicy = Rows.policy(rowArrangement, centerVertically, composer, 48);
                int iHashCode = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap localMapCurrentCompositionLocalScope = composer.currentCompositionLocalScope();
                UiModifier modifier4 = ModifierMaterializer.materialize(composer, stageTransition);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, itemRowPolicy);
                NodeUpdater.set(setLocals, composer, localMapCurrentCompositionLocalScope);
                NodeUpdater.setKeyHash(iHashCode, composer, setHash, composer);
                NodeUpdater.set(setModifier, composer, modifier4);
                IconSet iconSet = IconLibrary.DEFAULT_SET;
                AgentUiKt.Icon((IconPainter) IconLibrary.memoryIcon.getValue(), null, null, AgentUiKt.colors(composer).muted, 16.0F, composer, 24624, 4);
                Spacers.spacer(composer, Modifiers.height(modifier, 10.0F));
                String str = memoryItem.fact;
                // The fact text gets weight 1, so long facts wrap inside the row while the Forget
                // button keeps its space at the end.
                UiModifier modifier5 = MathUtils.paddingSymmetric(new LayoutWeightElement(1.0F, true), 0.0F, 8.0F, 1);
                TextFormat layoutConstraintsScaleResult2 = ((TypeScale) composer.consume(TypographyLocal.LOCAL)).bodyMedium;
                LayoutRunner.Text(str, modifier5, AgentUiKt.colors(composer).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, layoutConstraintsScaleResult2, composer, 0, 0, 131064);
                IconPainter iconPainterG = IconLibrary.closeIcon();
                String strFormat2 = I18n.tr("Forget", new Object[0]);
                // The Forget callback captures both the store and this item, so it is rebuilt when
                // either changes. This matters because rows are positional: after an earlier item
                // is removed, a row holds a different item.
                boolean zChangedObj = composer.changedObj(store2) | composer.changed(memoryItem);
                Object objRememberedValue2 = composer.rememberedValue();
                if (zChangedObj || objRememberedValue2 == emptyMarker) {
                    objRememberedValue2 = new DispatchAction(store2, memoryItem, (byte) 6);
                    composer.updateValue(objRememberedValue2);
                }
                AgentUiKt.IconButton(iconPainterG, strFormat2, (Function0) objRememberedValue2, null, 0L, false, 16.0F, composer, 1572864, 56);
                composer.endGroup(true);
            }
            // The first endGroup(false) closes the loop's replace group and the next
            // endGroup(true) closes the Column node; this order matches the order in which they
            // were opened.
            composer.endGroup(false);
            composer.endGroup(true);
            // AddMemoryAction is keyed on the store, while the StateSetter over the flag is
            // remembered once.
            if ((Boolean) mutableState.getValue()) {
                composer.startReplaceGroup(-667523961);
                String strFormat4 = I18n.tr("Remember", new Object[0]);
                String strFormat5 = I18n.tr("A fact about you", new Object[0]);
                String strFormat6 = I18n.tr("Save", new Object[0]);
                boolean zChangedObj2 = composer.changedObj(store2);
                Object objRememberedValue5 = composer.rememberedValue();
                if (zChangedObj2 || objRememberedValue5 == emptyMarker) {
                    objRememberedValue5 = new AddMemoryAction(store2, (byte) 7);
                    composer.updateValue(objRememberedValue5);
                }
                Function1 mapper2 = (Function1) objRememberedValue5;
                Object objRememberedValue6 = composer.rememberedValue();
                if (objRememberedValue6 == emptyMarker) {
                    objRememberedValue6 = new StateSetter(mutableState, (byte) 10);
                    composer.updateValue(objRememberedValue6);
                }
                // The dialog is opened with an empty initial text every time.
                AgentUiKt.InputDialog(strFormat4, "", strFormat5, strFormat6, mapper2, (Function0) objRememberedValue6, composer, 1572912, 16);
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
            scopeUpdateEndRestartGroup.block = (c, changed) -> {
                MemoriesScreen(RecomposeScopeImplKt.updateChangedFlags(i | 1), (ComposeContext) c);
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * Full-screen editor for one note. Title and body are edited in local states seeded from the
     * note. The system back handler and the top bar each get their own NoteSaver over the close
     * callback, store, note and both drafts. Two more flags switch the body into Markdown preview
     * and open a delete confirmation.
     */
    public static final void NoteEditor(NoteItem noteItem, Function0 onClose, ComposeContext composer, int i) {
        // id is read before the restart group opens and keys the title and body states below.
        String id = noteItem.id;
        composer.startRestartGroup(-1845471012);
        int flags = i | (composer.changedObj(noteItem) ? 4 : 2);
        if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
            AstroApp astroApp = AstroApp.instance;
            AppDataStore store = AstroApp.instance.getStore();
            // Keying on id means the drafts reset to the note's stored title and body only when a
            // different note is shown. Recomposition for the same note keeps whatever the user
            // typed.
            boolean idChanged = composer.changed(id);
            Object objRememberedValue = composer.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            if (idChanged || objRememberedValue == emptyMarker) {
                objRememberedValue = SnapshotStateKt.mutableStateOf(noteItem.title, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(objRememberedValue);
            }
            MutableState mutableState = (MutableState) objRememberedValue;
            boolean idChanged2 = composer.changed(id);
            Object objRememberedValue2 = composer.rememberedValue();
            if (idChanged2 || objRememberedValue2 == emptyMarker) {
                objRememberedValue2 = SnapshotStateKt.mutableStateOf(noteItem.body, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(objRememberedValue2);
            }
            MutableState mutableState2 = (MutableState) objRememberedValue2;
            // The third state, when true, replaces the body field with a Markdown preview. The
            // fourth state opens the delete confirmation. Both start false.
            Object objRememberedValue3 = composer.rememberedValue();
            if (objRememberedValue3 == emptyMarker) {
                objRememberedValue3 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(objRememberedValue3);
            }
            MutableState mutableState3 = (MutableState) objRememberedValue3;
            Object objRememberedValue4 = composer.rememberedValue();
            if (objRememberedValue4 == emptyMarker) {
                objRememberedValue4 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(objRememberedValue4);
            }
            MutableState mutableState4 = (MutableState) objRememberedValue4;

            // The four changed calls are joined with non-short-circuit |, so every call runs and
            // advances its slot. With || the later calls could be skipped and the slots after them
            // would misalign.
            boolean zChangedObj = composer.changedObj(store) | composer.changedObj(noteItem) | composer.changed(mutableState) | composer.changed(mutableState2);
            Object objRememberedValue5 = composer.rememberedValue();
            if (zChangedObj || objRememberedValue5 == emptyMarker) {
                NoteSaver noteSaver = new NoteSaver(onClose, store, noteItem, mutableState, mutableState2, (byte) 0);
                composer.updateValue(noteSaver);
                objRememberedValue5 = noteSaver;
            }
            BackHandlers.backHandler(false, (Function0) objRememberedValue5, composer, 0, 1);

            UiModifier sizingFillAll = Modifiers.FILL_SIZE;
            // The outer Column fills the screen, inset by the navigation bar and status bar
            // paddings.
            UiModifier modifierW = SnapshotLock.statusBarsPadding(SnapshotLock.navigationBarsPadding(sizingFillAll));
            Arrangement arrangeTop = Arrangements.TOP;
            Alignment alignStart = Alignments.START;
            MeasurePolicy columnPolicy = Columns.policy(arrangeTop, alignStart, composer, 0);
            int iHashCode3 = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMapCurrentCompositionLocalScope3 = composer.currentCompositionLocalScope();
            UiModifier modifier2 = ModifierMaterializer.materialize(composer, modifierW);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 factory = UiNode.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, composer, columnPolicy);
            Function2 setLocals = UiNode.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, localMapCurrentCompositionLocalScope3);
            // This node applies its key hash through set followed by applyKeyHash, where the other
            // nodes use NodeUpdater.setKeyHash; the rest of the sequence is the same.
            Integer hashValue = iHashCode3;
            Function2 setHash = UiNode.SET_KEY_HASH;
            NodeUpdater.set(setHash, composer, hashValue);
            NodeUpdater.applyKeyHash(composer);
            Function2 setModifier = UiNode.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, modifier2);
            String strFormat = I18n.tr("Note", new Object[0]);
            boolean zChangedObj2 = composer.changedObj(store) | composer.changedObj(noteItem) | composer.changed(mutableState) | composer.changed(mutableState2);
            Object objRememberedValue6 = composer.rememberedValue();
            if (zChangedObj2 || objRememberedValue6 == emptyMarker) {
                NoteSaver noteSaver2 = new NoteSaver(onClose, store, noteItem, mutableState, mutableState2, (byte) 1);
                composer.updateValue(noteSaver2);
                objRememberedValue6 = noteSaver2;
            }
            // PanelLambda receives the note, store and all four states, which covers both drafts
            // and the preview and delete flags.
            AgentUiKt.TopBar(strFormat, null, (Function0) objRememberedValue6, null, RestartableComposableLambda.remember(-983820849, true, new PanelLambda(noteItem, store, mutableState, mutableState2, mutableState3, mutableState4), composer), composer, 24576, 10);

            UiModifier modifierFactory = EmptyModifier.INSTANCE;
            // The editor area takes weight 1 in the outer Column, filling what remains below the
            // top bar, and has 18 dp of symmetric padding.
            UiModifier modifierPaddingSymmetric = MathUtils.paddingSymmetric(modifierFactory.then(new LayoutWeightElement(1.0F, true)), 18.0F, 0.0F, 2);
            MeasurePolicy columnPolicy2 = Columns.policy(arrangeTop, alignStart, composer, 0);
            int iHashCode2 = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMapCurrentCompositionLocalScope2 = composer.currentCompositionLocalScope();
            UiModifier modifier3 = ModifierMaterializer.materialize(composer, modifierPaddingSymmetric);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, columnPolicy2);
            NodeUpdater.set(setLocals, composer, localMapCurrentCompositionLocalScope2);
            NodeUpdater.setKeyHash(iHashCode2, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, modifier3);

            String strValue = (String) mutableState.getValue();
            UiModifier modifier4 = MathUtils.paddingSymmetric(Modifiers.FILL_WIDTH, 0.0F, 8.0F, 1);
            ProvidableCompositionLocal textStyleHolder = TypographyLocal.LOCAL;
            // The title style is headlineSmall copied with the theme text color; the field also
            // receives the accent color as a SolidColor brush.
            TextFormat of = TextFormat.copy(((TypeScale) composer.consume(textStyleHolder)).headlineSmall, AgentUiKt.colors(composer).text, 0L, null, null, 0L, 0L, null, 16777214);
            SolidColor textUnitHolder = new SolidColor(AgentUiKt.colors(composer).accent);
            // The TextSetter over the title state is rebuilt when changed reports a different
            // state object, which happens after the id key above created new states.
            boolean zChanged = composer.changed(mutableState);
            Object objRememberedValue7 = composer.rememberedValue();
            if (zChanged || objRememberedValue7 == emptyMarker) {
                objRememberedValue7 = new TextSetter(mutableState, (byte) 20);
                composer.updateValue(objRememberedValue7);
            }
            Function1 mapper = (Function1) objRememberedValue7;

            Inputs.field(strValue, mapper, modifier4, false, of, null, null, true, 0, 0, null, null, null, textUnitHolder, null, composer, 100663680, 0, 48856);
            // Preview mode renders the body as Markdown inside a weight-1 scrollable column.
            // rememberScroll keeps the scroll position while preview stays on.
            if ((Boolean) mutableState3.getValue()) {
                composer.startReplaceGroup(1646584264);
                UiModifier modifierD = Scrolling.scrollable(modifierFactory.then(new LayoutWeightElement(1.0F, true)), Scrolling.rememberScroll(composer), true);
                MeasurePolicy columnPolicy3 = Columns.policy(arrangeTop, alignStart, composer, 0);
                int iHashCode4 = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap localMapCurrentCompositionLocalScope4 = composer.currentCompositionLocalScope();
                UiModifier modifier5 = ModifierMaterializer.materialize(composer, modifierD);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, columnPolicy3);
                NodeUpdater.set(setLocals, composer, localMapCurrentCompositionLocalScope4);
                NodeUpdater.setKeyHash(iHashCode4, composer, setHash, composer);
                NodeUpdater.set(setModifier, composer, modifier5);
                String str3 = (String) mutableState2.getValue();
                // isBlank is used here but length in edit mode. A body of three spaces shows the
                // italic _Empty_ in preview, yet in edit mode the Write… hint stays hidden because
                // the length is 3, not 0.
                MarkdownRenderer.MarkdownText(StringsKt.isBlank(str3) ? "_" + I18n.tr("Empty") + "_" : str3, null, false, null, composer, 0, 14);
                // Closes the scrollable Column node, then the preview replace group.
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1646588913);
                UiModifier modifierW2 = modifierFactory.then(new LayoutWeightElement(1.0F, true));
                // Edit mode uses a Box, so the hint and the text field stack at top start. The
                // hint is emitted first, so the field is drawn over it.
                MeasurePolicy boxPolicy = Boxes.policy(Alignments.TOP_START, false);
                int iHashCode5 = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap localMapCurrentCompositionLocalScope5 = composer.currentCompositionLocalScope();
                UiModifier modifier6 = ModifierMaterializer.materialize(composer, modifierW2);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, boxPolicy);
                NodeUpdater.set(setLocals, composer, localMapCurrentCompositionLocalScope5);
                NodeUpdater.setKeyHash(iHashCode5, composer, setHash, composer);
                NodeUpdater.set(setModifier, composer, modifier6);
                if (((String) mutableState2.getValue()).length() == 0) {
                    composer.startReplaceGroup(-2044782299);
                    String strFormat2 = I18n.tr("Write… (Markdown works)", new Object[0]);
                    TextFormat layoutConstraintsScaleResult2 = ((TypeScale) composer.consume(textStyleHolder)).bodyLarge;
                    LayoutRunner.Text(strFormat2, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, layoutConstraintsScaleResult2, composer, 0, 0, 131066);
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
                Function1 mapper2 = (Function1) objRememberedValue8;
                TextFormat of2 = TextFormat.copy(((TypeScale) composer.consume(textStyleHolder)).bodyLarge, AgentUiKt.colors(composer).text, 0L, null, null, 0L, 0L, null, 16777214);
                // The body field fills the Box, so the whole editor area below the title belongs
                // to the field.
                Inputs.field(str4, mapper2, sizingFillAll, false, of2, null, null, false, 0, 0, null, null, null, new SolidColor(AgentUiKt.colors(composer).accent), null, composer, 384, 0, 49112);
                // Closes the Box node, then the edit-mode replace group.
                composer.endGroup(true);
                composer.endGroup(false);
            }
            // These two close the inner editor Column and then the outer screen Column. The delete
            // dialog below is composed outside both.
            composer.endGroup(true);
            composer.endGroup(true);
            if ((Boolean) mutableState4.getValue()) {
                composer.startReplaceGroup(323925839);
                String strFormat3 = I18n.tr("Delete this note?", new Object[0]);
                String strFormat4 = I18n.tr("You can undo right after.", new Object[0]);
                String strFormat5 = I18n.tr("Delete", new Object[0]);
                // SwitchTask captures the store, onClose and the note, and is rebuilt when the
                // store or the note changes. The cancel callback is a StateSetter over the delete
                // flag, remembered once.
                boolean zChangedObj3 = composer.changedObj(store) | composer.changedObj(noteItem);
                Object objRememberedValue9 = composer.rememberedValue();
                if (zChangedObj3 || objRememberedValue9 == emptyMarker) {
                    objRememberedValue9 = new SwitchTask(store, onClose, noteItem, (byte) 20);
                    composer.updateValue(objRememberedValue9);
                }
                Function0 deleteAction = (Function0) objRememberedValue9;

                Object objRememberedValue10 = composer.rememberedValue();
                if (objRememberedValue10 == emptyMarker) {
                    objRememberedValue10 = new StateSetter(mutableState4, (byte) 7);
                    composer.updateValue(objRememberedValue10);
                }
                AgentUiKt.ConfirmDialog(strFormat3, strFormat4, strFormat5, deleteAction, (Function0) objRememberedValue10, false, composer, 24576, 32);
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
            scopeUpdateEndRestartGroup.block = (c, changed) -> {
                NoteEditor(noteItem, onClose, (ComposeContext) c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * Writes the edited title and body back into store.notes by id. The search loop leaves index
     * at the first matching position, or -1 when no note matches. It returns early when the note
     * is gone or when both drafts equal the stored values, so opening and closing a note unchanged
     * neither replaces it nor stamps a new time.
     */
    public static final void updateNote(AppDataStore store, NoteItem note, MutableState title, MutableState body) {
        SnapshotStateList notes = store.notes;
        ListIterator listIterator = notes.listIterator();
        int index = 0;
        while (true) {
            if (!listIterator.hasNext()) {
                index = -1;
                break;
            }
            if (Intrinsics.areEqual(((NoteItem) listIterator.next()).id, note.id)) {
                break;
            }
            index++;
        }
        // && binds tighter than ||, so this reads: not found, or (title unchanged and body
        // unchanged).
        if (index < 0 || Intrinsics.areEqual((String) title.getValue(), note.title) && Intrinsics.areEqual((String) body.getValue(), note.body)) {
            return;
        }
        // The comparison uses the raw title, but the saved title is trimmed. A draft "Plan "
        // against a stored "Plan" counts as a change and is saved as "Plan" with a new time. A
        // title of only spaces is saved as the translated Untitled.
        String string = StringsKt.trim((CharSequence) (String) title.getValue()).toString();
        notes.set(index, note.copy(note.id, string.length() == 0 ? I18n.tr("Untitled") : string, (String) body.getValue(), System.currentTimeMillis()));
        // saveNotes runs after set, so the persisted data includes this edit.
        store.saveNotes();
    }

    /**
     * Note list that gives way to NoteEditor while a note id is selected. Its two remembered
     * states are the search query and the selected id.
     */
    public static final void NotesScreen(Function0 onBack, ComposeContext composer, int i) {
        composer.startRestartGroup(-1908746970);
        int flags = (composer.changedObj(onBack) ? 4 : 2) | i;
        ScopeUpdate scopeUpdateEndRestartGroup;
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            AstroApp astroApp = AstroApp.instance;
            AppDataStore store = AstroApp.instance.getStore();
            SnapshotStateList notes = store.notes;
            Object objRememberedValue = composer.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            if (objRememberedValue == emptyMarker) {
                objRememberedValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(objRememberedValue);
            }
            MutableState mutableState = (MutableState) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == emptyMarker) {
                objRememberedValue2 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(objRememberedValue2);
            }
            MutableState mutableState2 = (MutableState) objRememberedValue2;
            // The selected id is looked up in the live list on every composition. If that note was
            // removed, the lookup yields null and the list shows again, although the id state
            // still holds the old id.
            String id = (String) mutableState2.getValue();
            NoteItem selected = null;
            if (id != null) {
                ListIterator ind = notes.listIterator();
                while (ind.hasNext()) {
                    NoteItem candidate = (NoteItem) ind.next();
                    if (Intrinsics.areEqual(candidate.id, id)) {
                        selected = candidate;
                        break;
                    }
                }
            }
            // This branch returns early, so it must close its replace group and end the restart
            // group itself, registering the same re-entry block. Falling through would run a
            // second endRestartGroup.
            if (selected != null) {
                composer.startReplaceGroup(1886286061);
                Object objRememberedValue3 = composer.rememberedValue();
                if (objRememberedValue3 == emptyMarker) {
                    // The editor's close callback is a StateSetter over the selected-id state,
                    // remembered once.
                    objRememberedValue3 = new StateSetter(mutableState2, (byte) 6);
                    composer.updateValue(objRememberedValue3);
                }
                NoteEditor(selected, (Function0) objRememberedValue3, composer, 48);
                composer.endGroup(false);
                scopeUpdateEndRestartGroup = composer.endRestartGroup();
                if (scopeUpdateEndRestartGroup != null) {
                    scopeUpdateEndRestartGroup.block = (c, changed) -> {
                NotesScreen(onBack, (ComposeContext) c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            };
                }
                return;
            }
            // This empty replace group has its own key, which keeps the list path's group
            // structure distinct from the editor path's.
            composer.startReplaceGroup(1886331228);
            composer.endGroup(false);
            // Sorted copy filtered by the query: a blank query keeps every note; otherwise a note
            // stays if its title or body contains the query, ignoring case. The subtitle counts
            // all notes, so 4 notes with 1 match still report 4.
            List listlist = CollectionsKt.sortedWith(notes, new SortComparator((byte) 14));
            ArrayList arrayList = new ArrayList<>();
            for (Object o : listlist) {
                NoteItem noteItem = (NoteItem) o;
                if (!StringsKt.isBlank((String) mutableState.getValue())
                        && !StringsKt.contains(noteItem.title, (String) mutableState.getValue(), true)
                        && !StringsKt.contains(noteItem.body, (String) mutableState.getValue(), true)) {
                    continue;
                }
                arrayList.add(o);
            }

            // NotesHeader fills the actions slot with the store and the selected-id state;
            // ContentLambda fills the body with the filtered list and both states.
            MainScreen.TextButton(
                    I18n.tr("Notes", new Object[0]),
                    onBack,
                    I18n.tr("# notes", new Object[]{notes.size()}),
                    RestartableComposableLambda.remember(1626660738, true, new NotesHeader(store, mutableState2, (byte) 4), composer),
                    RestartableComposableLambda.remember(1899648713, true, new ContentLambda(arrayList, mutableState, mutableState2, (byte) 8), composer),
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
        scopeUpdateEndRestartGroup.block = (c, changed) -> {
                NotesScreen(onBack, (ComposeContext) c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            };
    }

    /**
     * Dialog for a reminder's text and time, seeded from str. The text state is remembered without
     * a key, so a later call with a different str keeps the first text for as long as this dialog
     * stays in composition.
     */
    public static final void ReminderDialog(String str, Function0 onClose, ComposeContext composer, int i) {
        composer.startRestartGroup(-2099743304);
        int flags = i | (composer.changed(str) ? 4 : 2);
        if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
            // The Android Context comes from the Locals.context composition local and goes only to
            // the second ContentLambda.
            Context context = (Context) composer.consume(Locals.context);
            Object objRememberedValue = composer.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            if (objRememberedValue == emptyMarker) {
                objRememberedValue = SnapshotStateKt.mutableStateOf(str, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(objRememberedValue);
            }
            MutableState mutableState = (MutableState) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == emptyMarker) {
                // default reminder time: one hour from now
                objRememberedValue2 = SnapshotStateKt.mutableStateOf(System.currentTimeMillis() + 3600000L, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(objRememberedValue2);
            }
            MutableState mutableState2 = (MutableState) objRememberedValue2;

            long i2 = AgentUiKt.colors(composer).surface;
            // Dialogs.alert receives onClose and two ContentLambda slots that share the text and
            // time states, one also holding onClose and the other the Context. It also receives an
            // inline lambda that draws a Cancel SecondaryButton calling onClose, plus
            // REMINDER_TITLE. The container color is the theme surface color.
            Dialogs.alert(onClose, RestartableComposableLambda.remember(81154048, true, new ContentLambda(onClose, mutableState, mutableState2, (byte) 9), composer), null, RestartableComposableLambda.remember(-1640848638, true, (Function2) (c, changed) -> {
                AgentUiKt.SecondaryButton(I18n.tr("Cancel"), onClose, null, true, null, false, (ComposeContext) c, 0, 60);
                return Unit.INSTANCE;
            }, composer), REMINDER_TITLE, RestartableComposableLambda.remember(-2076369019, true, new ContentLambda(context, mutableState, mutableState2, (byte) 10), composer), null, i2, 0L, 0L, 0L, null, composer, 1772598, 16020);
        } else {
            composer.skipCurrent();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = (c, changed) -> {
                ReminderDialog(str, onClose, (ComposeContext) c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * Lists the reminders that have not fired yet, each as a card row with its text, its formatted
     * time and a cancel button.
     */
    public static final void RemindersScreen(Function0 onBack, ComposeContext composer, int i) {
        Function2 setModifier = UiNode.SET_MODIFIER;
        Function2 setHash = UiNode.SET_KEY_HASH;
        Function2 setLocals = UiNode.SET_LOCALS;
        Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
        Arrangement rowArrangement = Arrangements.START;
        Alignment centerVertically = Alignments.CENTER_VERTICALLY;
        Alignment alignStart = Alignments.START;
        Arrangement arrangeTop = Arrangements.TOP;
        composer.startRestartGroup(757038483);
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            AstroApp astroApp = AstroApp.instance;
            AppDataStore store2 = AstroApp.instance.getStore();
            SnapshotStateList reminders = store2.reminders;

            // Unfired reminders are picked before sorting, so the empty hint below can appear
            // while the store still holds fired reminders: 3 reminders, all fired, show the hint.
            ArrayList arrayList = new ArrayList<>();
            ListIterator iterator = reminders.listIterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                if (!((ReminderItem) obj).fired) {
                    arrayList.add(obj);
                }
            }
            List listSorted = CollectionsKt.sortedWith(arrayList, new SortComparator((byte) 15));

            MeasurePolicy columnPolicy = Columns.policy(arrangeTop, alignStart, composer, 0);
            int iHashCode3 = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMapCurrentCompositionLocalScope3 = composer.currentCompositionLocalScope();
            UiModifier modifier = EmptyModifier.INSTANCE;
            UiModifier modifier2 = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 factory = UiNode.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, columnPolicy);
            NodeUpdater.set(setLocals, composer, localMapCurrentCompositionLocalScope3);
            NodeUpdater.setKeyHash(iHashCode3, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, modifier2);
            MeasurePolicy rowPolicy = Rows.policy(rowArrangement, centerVertically, composer, 48);
            int iHashCode = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMapCurrentCompositionLocalScope = composer.currentCompositionLocalScope();
            UiModifier modifier3 = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, rowPolicy);
            NodeUpdater.set(setLocals, composer, localMapCurrentCompositionLocalScope);
            NodeUpdater.setKeyHash(iHashCode, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, modifier3);
            AgentUiKt.ScreenTitle(I18n.tr("Reminders", new Object[0]), new LayoutWeightElement(1.0F, true), composer, 0, 0);
            String strFormat = I18n.tr("Add", new Object[0]);
            UiModifier modifierPadding = Clipping.clip(modifier, Shapes.rounded(8.0F));
            UiModifier modifierClickable = Clicks.clickable(modifierPadding, false, null, null, onBack, 15);
            UiModifier modifierPaddingAll = MathUtils.padding(modifierClickable, 8.0F);
            long i1 = AgentUiKt.colors(composer).accent;
            ProvidableCompositionLocal textStyleHolder = TypographyLocal.LOCAL;
            LayoutRunner.Text(strFormat, modifierPaddingAll, i1, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypeScale) composer.consume(textStyleHolder)).labelLarge, composer, 0, 0, 131064);
            composer.endGroup(true);
            if (listSorted.isEmpty()) {
                composer.startReplaceGroup(-354652350);
                String strFormat2 = I18n.tr("No reminders. Ask in chat: “remind me at 6 to…”", new Object[0]);
                TextFormat layoutConstraintsScaleResult = ((TypeScale) composer.consume(textStyleHolder)).bodySmall;
                LayoutRunner.Text(strFormat2, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, layoutConstraintsScaleResult, composer, 0, 0, 131066);
            } else {
                composer.startReplaceGroup(-354537991);
            }
            composer.endGroup(false);
            composer.startReplaceGroup(-1674002974);
            // Rows are positional as in the memory list. The cancel callback is keyed on the
            // reminder and the store, so a row that now shows a different reminder gets a fresh
            // callback.
            for (ReminderItem reminderItem : (List<ReminderItem>) listSorted) {
                UiModifier modifier4 = MathUtils.padding(SnapshotLock.background(Clipping.clip(MathUtils.paddingSymmetric(Modifiers.FILL_WIDTH, 0.0F, 4.0F, 1), Shapes.rounded(12.0F)), AgentUiKt.colors(composer).surface, Shapes.rounded(12.0F)), 12.0F, 0.0F, 0.0F, 0.0F, 14);
                MeasurePolicy itemRowPolicy = Rows.policy(rowArrangement, centerVertically, composer, 48);
                int iHashCode2 = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap localMapCurrentCompositionLocalScope2 = composer.currentCompositionLocalScope();
                UiModifier modifier5 = ModifierMaterializer.materialize(composer, modifier4);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, itemRowPolicy);
                NodeUpdater.set(setLocals, composer, localMapCurrentCompositionLocalScope2);
                NodeUpdater.setKeyHash(iHashCode2, composer, setHash, composer);
                NodeUpdater.set(setModifier, composer, modifier5);
                IconSet iconSet = IconLibrary.DEFAULT_SET;
                AgentUiKt.Icon((IconPainter) IconLibrary.reminderIcon.getValue(), null, null, AgentUiKt.colors(composer).accent, 16.0F, composer, 24624, 4);
                Spacers.spacer(composer, Modifiers.height(modifier, 10.0F));
                UiModifier modifierPaddingSymmetric = MathUtils.paddingSymmetric(new LayoutWeightElement(1.0F, true), 0.0F, 8.0F, 1);
                MeasurePolicy itemColumnPolicy = Columns.policy(arrangeTop, alignStart, composer, 0);
                int iHashCode4 = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap localMapCurrentCompositionLocalScope4 = composer.currentCompositionLocalScope();
                UiModifier modifier7 = ModifierMaterializer.materialize(composer, modifierPaddingSymmetric);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, itemColumnPolicy);
                NodeUpdater.set(setLocals, composer, localMapCurrentCompositionLocalScope4);
                NodeUpdater.setKeyHash(iHashCode4, composer, setHash, composer);
                NodeUpdater.set(setModifier, composer, modifier7);
                String strB = reminderItem.text;
                ProvidableCompositionLocal textStyleHolder2 = TypographyLocal.LOCAL;
                TextFormat layoutConstraintsScaleResult2 = ((TypeScale) composer.consume(textStyleHolder2)).bodyMedium;
                LayoutRunner.Text(strB, null, AgentUiKt.colors(composer).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, layoutConstraintsScaleResult2, composer, 0, 0, 131066);
                // getDateTimeInstance(2, 3) selects MEDIUM date style and SHORT time style in the
                // default locale; reminderItem.at is read as epoch milliseconds by java.util.Date.
                String dateTimeInstance = DateFormat.getDateTimeInstance(2, 3).format(new Date(reminderItem.at));
                TextFormat layoutConstraintsScaleResult3 = ((TypeScale) composer.consume(textStyleHolder2)).labelSmall;
                LayoutRunner.Text(dateTimeInstance, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, layoutConstraintsScaleResult3, composer, 0, 0, 131066);
                // Closes the text Column inside the row; the row itself is closed after the cancel
                // button.
                composer.endGroup(true);
                IconPainter iconPainterG = IconLibrary.closeIcon();
                String strFormat3 = I18n.tr("Cancel reminder", new Object[0]);
                boolean zChangedObj = composer.changedObj(reminderItem) | composer.changedObj(store2);
                Object objRememberedValue = composer.rememberedValue();
                // This compares against Composer.Companion.getEmpty() directly instead of a cached
                // marker; the check is the same.
                if (zChangedObj || objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = new DispatchAction(reminderItem, store2, (byte) 3);
                    composer.updateValue(objRememberedValue);
                }
                AgentUiKt.IconButton(iconPainterG, strFormat3, (Function0) objRememberedValue, null, 0L, false, 16.0F, composer, 1572864, 56);
                composer.endGroup(true);
            }
            // Closes the loop's replace group, then the outer Column.
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipCurrent();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = (c, changed) -> {
                RemindersScreen(onBack, (ComposeContext) c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * Rounded search bar: a search icon, then a weighted Box holding a placeholder and the text
     * field, and a clear button while the text is non-empty. str sets bits 4 or 2 of the changed
     * mask and str2 sets 256 or 128.
     */
    public static final void SearchField(String str, Function1 mapper, String str2, ComposeContext composer, int i) {
        composer.startRestartGroup(1270472681);
        int flags = i | (composer.changed(str) ? 4 : 2) | (composer.changed(str2) ? 256 : 128);
        if (composer.shouldExecute(flags & 1, (flags & 147) != 146)) {
            UiModifier width = Modifiers.FILL_WIDTH;
            // The modifier chain from outside in: full width with 14 and 6 dp symmetric padding, a
            // clip to a 12 dp rounded shape, the surface background, a 1 dp border in the border
            // color, then 12 and 10 dp symmetric padding inside.
            UiModifier padded = MathUtils.paddingSymmetric(SnapshotLock.border(SnapshotLock.background(Clipping.clip(MathUtils.paddingSymmetric(width, 14.0F, 6.0F), Shapes.rounded(12.0F)), AgentUiKt.colors(composer).surface, Shapes.rounded(12.0F)), 1.0F, AgentUiKt.colors(composer).border, Shapes.rounded(12.0F)), 12.0F, 10.0F);
            Alignment centerVertically = Alignments.CENTER_VERTICALLY;
            MeasurePolicy rowPolicy = Rows.policy(Arrangements.START, centerVertically, composer, 48);
            int iHashCode = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMapCurrentCompositionLocalScope = composer.currentCompositionLocalScope();
            UiModifier modifier = ModifierMaterializer.materialize(composer, padded);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 factory = UiNode.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, composer, rowPolicy);
            Function2 setLocals = UiNode.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, localMapCurrentCompositionLocalScope);
            Integer hashValue = iHashCode;
            Function2 setHash = UiNode.SET_KEY_HASH;
            NodeUpdater.set(setHash, composer, hashValue);
            NodeUpdater.applyKeyHash(composer);
            Function2 setModifier = UiNode.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, modifier);
            IconSet iconSet = IconLibrary.DEFAULT_SET;
            AgentUiKt.Icon((IconPainter) IconLibrary.searchIcon.getValue(), null, null, AgentUiKt.colors(composer).muted, 18.0F, composer, 24624, 4);
            Spacers.spacer(composer, Modifiers.height(EmptyModifier.INSTANCE, 10.0F));
            LayoutWeightElement floatFlagElement = new LayoutWeightElement(1.0F, true);
            MeasurePolicy boxPolicy = Boxes.policy(Alignments.TOP_START, false);
            int iHashCode2 = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMapCurrentCompositionLocalScope2 = composer.currentCompositionLocalScope();
            UiModifier modifier2 = ModifierMaterializer.materialize(composer, floatFlagElement);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, boxPolicy);
            NodeUpdater.set(setLocals, composer, localMapCurrentCompositionLocalScope2);
            NodeUpdater.setKeyHash(iHashCode2, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, modifier2);
            // The placeholder shows only while str is empty. flags >> 6 & 14 moves str2's changed
            // bits from slot 2 (256 or 128) down to slot 0 (4 or 2), because str2 is Text's first
            // argument.
            if (str.length() == 0) {
                composer.startReplaceGroup(-908234969);
                TextFormat layoutConstraintsScaleResult = ((TypeScale) composer.consume(TypographyLocal.LOCAL)).bodyMedium;
                LayoutRunner.Text(str2, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, layoutConstraintsScaleResult, composer, flags >> 6 & 14, 0, 131066);
            } else {
                composer.startReplaceGroup(1909556227);
            }
            composer.endGroup(false);
            TextFormat of = TextFormat.copy(((TypeScale) composer.consume(TypographyLocal.LOCAL)).bodyMedium, AgentUiKt.colors(composer).text, 0L, null, null, 0L, 0L, null, 16777214);
            // flags & 14 forwards str's own changed bits as the field's first-argument bits.
            Inputs.field(str, mapper, width, false, of, null, null, true, 0, 0, null, null, null, new SolidColor(AgentUiKt.colors(composer).accent), null, composer, flags & 14 | 100663728, 0, 48856);
            composer.endGroup(true);
            // The clear button sits after the Box. ClearAction wraps mapper and is remembered
            // once.
            if (str.length() > 0) {
                composer.startReplaceGroup(815234724);
                IconPainter iconPainterG = IconLibrary.closeIcon();
                String strFormat = I18n.tr("Clear", new Object[0]);
                Object objRememberedValue = composer.rememberedValue();
                if (objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = new ClearAction(mapper, (byte) 29);
                    composer.updateValue(objRememberedValue);
                }
                AgentUiKt.IconButton(iconPainterG, strFormat, (Function0) objRememberedValue, null, 0L, false, 16.0F, composer, 1572864, 56);
            } else {
                composer.startReplaceGroup(-497466787);
            }
            composer.endGroup(false);
            // Closes the outer Row node; the earlier endGroup(true) closed the Box.
            composer.endGroup(true);
        } else {
            composer.skipCurrent();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = (c, changed) -> {
                SearchField(str, mapper, str2, (ComposeContext) c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * A Card wrapping one task. Its body is a FeedbackScreen lambda given the task, the store,
     * today's date string, a local boolean state and onToggle. The changed mask tracks task, today
     * and onToggle in slots 0 to 2.
     */
    public static final void TaskRow(TaskItem task, String today, Function0 onToggle, ComposeContext composer, int i) {
        composer.startRestartGroup(1099325285);
        int flags = (composer.changedObj(task) ? 4 : 2) | i | (composer.changed(today) ? 32 : 16) | (composer.changedObj(onToggle) ? 256 : 128);
        if (composer.shouldExecute(flags & 1, (flags & 147) != 146)) {
            AstroApp astroApp = AstroApp.instance;
            AppDataStore store = AstroApp.instance.getStore();
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(objRememberedValue);
            }
            // This flag starts false, belongs to this row and is handed to the card body.
            MutableState mutableState = (MutableState) objRememberedValue;
            AgentUiKt.Card(Modifiers.FILL_WIDTH, null, false, RestartableComposableLambda.remember(-1565118843, true, new FeedbackScreen(task, store, today, mutableState, onToggle), composer), composer, 3078, 6);
        } else {
            composer.skipCurrent();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = (c, changed) -> {
                TaskRow(task, today, onToggle, (ComposeContext) c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * Same as setVisible: stores the boxed boolean, which invalidates every reader of the state.
     */
    public static final void setToggleValue(MutableState state, boolean z) {
        state.setValue(z);
    }

    /**
     * Replaces the first task whose id matches old.id with updated, then persists. When no id
     * matches, it changes nothing and does not call saveTasks.
     */
    public static final void replaceTask(AppDataStore store, TaskItem old, TaskItem updated) {
        SnapshotStateList tasks = store.tasks;
        ListIterator listIterator = tasks.listIterator();
        int index = 0;
        while (true) {
            if (!listIterator.hasNext()) {
                index = -1;
                break;
            }
            if (Intrinsics.areEqual(((TaskItem) listIterator.next()).id, old.id)) {
                break;
            }
            index++;
        }
        if (index >= 0) {
            tasks.set(index, updated);
            store.saveTasks();
        }
    }

    /**
     * Task list with a filter, an add form (text, due date, priority) and an optional reminder
     * dialog. Five remembered states sit in a fixed slot order: filter "open", text "", due "",
     * priority "normal", and reminder text null.
     */
    public static final void TasksScreen(Function0 onBack, ComposeContext composer, int i) {
        composer.startRestartGroup(697810105);
        int flags = (composer.changedObj(onBack) ? 4 : 2) | i;
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            AstroApp astroApp = AstroApp.instance;
            AppDataStore store = AstroApp.instance.getStore();
            SnapshotStateList tasks = store.tasks;
            // The Android Context from Locals.context is passed into TasksScreenState.
            Context context = (Context) composer.consume(Locals.context);
            Object objRememberedValue = composer.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            if (objRememberedValue == emptyMarker) {
                objRememberedValue = SnapshotStateKt.mutableStateOf("open", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(objRememberedValue);
            }
            MutableState mutableState = (MutableState) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == emptyMarker) {
                objRememberedValue2 = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(objRememberedValue2);
            }
            MutableState mutableState2 = (MutableState) objRememberedValue2;
            Object objRememberedValue3 = composer.rememberedValue();
            if (objRememberedValue3 == emptyMarker) {
                objRememberedValue3 = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(objRememberedValue3);
            }
            MutableState mutableState3 = (MutableState) objRememberedValue3;
            Object objRememberedValue4 = composer.rememberedValue();
            if (objRememberedValue4 == emptyMarker) {
                objRememberedValue4 = SnapshotStateKt.mutableStateOf("normal", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(objRememberedValue4);
            }
            MutableState mutableState4 = (MutableState) objRememberedValue4;
            Object objRememberedValue5 = composer.rememberedValue();
            if (objRememberedValue5 == emptyMarker) {
                objRememberedValue5 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateValue(objRememberedValue5);
            }
            MutableState mutableState5 = (MutableState) objRememberedValue5;
            // LocalDate.toString gives the ISO-8601 yyyy-MM-dd form, so compareTo on due strings
            // of the same form follows calendar order.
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
                        if (iHashCode2 != 110534465 || !str2.equals("today")) {
                            contains = true;
                        } else {
                            String due = taskItem.due;
                            // The today filter keeps open tasks whose due date is on or before
                            // today, so overdue tasks appear too; tasks with an empty due string
                            // are excluded.
                            contains = !taskItem.done && due.length() > 0 && due.compareTo(string) <= 0;
                        }
                    } else {
                        // After the hash matches, equals confirms the string. If some other filter
                        // string collides with this hash, the expression yields true and the task
                        // is kept.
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

            // The three StepHandler selectors are remembered once and combined by compareBy: tasks
            // are ordered by the first key, ties by the second, then by the third.
            Object objRememberedValue6 = composer.rememberedValue();
            if (objRememberedValue6 == emptyMarker) {
                objRememberedValue6 = new StepHandler((byte) 8);
                composer.updateValue(objRememberedValue6);
            }
            Function1 mapper = (Function1) objRememberedValue6;

            Object objRememberedValue7 = composer.rememberedValue();
            if (objRememberedValue7 == emptyMarker) {
                objRememberedValue7 = new StepHandler((byte) 9);
                composer.updateValue(objRememberedValue7);
            }
            Function1 mapper2 = (Function1) objRememberedValue7;

            Object objRememberedValue8 = composer.rememberedValue();
            if (objRememberedValue8 == emptyMarker) {
                objRememberedValue8 = new StepHandler((byte) 10);
                composer.updateValue(objRememberedValue8);
            }
            List listThenComparing = CollectionsKt.sortedWith(
                    arrayList,
                    ComparisonsKt.compareBy(mapper, mapper2, (Function1) objRememberedValue8)
            );
            String strFormat = I18n.tr("Tasks", new Object[0]);
            // Open and done are counted over the whole store list, not the filtered one;
            // throwCountOverflow fires only if a counter wraps past Int.MAX_VALUE. With 7 tasks of
            // which 3 are done, the subtitle reads 4 open · 3 done.
            int i3;
            if (!tasks.isEmpty()) {
                ListIterator it = tasks.listIterator();
                i3 = 0;
                while (it.hasNext()) {
                    if (!((TaskItem) it.next()).done && ++i3 < 0) {
                        CollectionsKt.throwCountOverflow();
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
                        CollectionsKt.throwCountOverflow();
                    }
                }
            } else {
                i6 = 0;
            }
            String str4 = I18n.tr("# open · # done", new Object[]{numValueOf, i6});

            // TasksScreenState bundles the form states, filter, reminder state, store, Context,
            // today's string and the sorted list, and is remembered as the body lambda;
            // ClearDoneAction over the store fills the actions slot.
            TasksScreenState state = new TasksScreenState(mutableState2, mutableState3, mutableState4, mutableState, mutableState5, store, context, string, listThenComparing);
            int i8 = flags << 3;
            MainScreen.TextButton(
                    strFormat,
                    onBack,
                    str4,
                    RestartableComposableLambda.remember(-61749483, true, new ClearDoneAction(store), composer),
                    RestartableComposableLambda.remember(211238492, true, state, composer),
                    composer,
                    (i8 & 112) | 27648,
                    0
            );
            // A non-null reminder text opens ReminderDialog seeded with it. Its close callback is
            // a StateSetter over the same state, remembered once.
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
                ReminderDialog(str6, (Function0) objRememberedValue9, composer, 48);
            }
            composer.endGroup(false);
        } else {
            composer.skipCurrent();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = (c, changed) -> {
                TasksScreen(onBack, (ComposeContext) c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * Adds a task from the form states. Blank text, after trimming, returns without touching the
     * store or the form. Otherwise the task goes to index 0, so it comes first in the raw list.
     * Its text is cut to 180 characters (a 200-character entry keeps its first 180), done starts
     * false and the time is now.
     */
    public static final void addTask(AppDataStore store, MutableState text, MutableState due, MutableState priority) {
        String strTrim = StringsKt.trim((CharSequence) (String) text.getValue()).toString();
        if (strTrim.length() == 0) {
            return;
        }
        store.tasks.add(0, new TaskItem(JsonUtils.newId(), StringsKt.take(strTrim, 180), (String) due.getValue(), (String) priority.getValue(), false, System.currentTimeMillis()));
        store.saveTasks();
        // The form resets only after saving, so on blank input the chosen due date and priority
        // remain as they were.
        text.setValue("");
        due.setValue("");
        priority.setValue("normal");
    }
}

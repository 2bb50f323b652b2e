/*
 * Builds the workspace screen in Compose. WorkspaceScreen runs an init task, then lays out a top
 * bar with a project picker, four tab chips, and one of FilesTab, CodeTab, OutputTab or ToolsTab,
 * picked by the string in ProjectManager.outputMode. The tabs share state held in ProjectManager:
 * the selected path, the file and folder lists, the console lines, the running flag and job, and
 * the runtimes. Each tab also keeps its own dialog and editor cells as remembered MutableState.
 * Buttons get small Function0 or Function1 callbacks from the factory methods lower down,
 * remembered so they are rebuilt only when a value they capture changes. Saving, running,
 * refreshing, searching and restoring are launched as coroutines on the chat view model's scope
 * rather than on a scope tied to composition.
 */
package unnamed;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import io.github.dranelin.astroai.AstroApp;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import org.json.JSONObject;

public abstract class WorkspaceUi {
   // File extensions that get a "Run" button in the editor
   public static final Set runnableExtensions = SetsKt.setOf(new String[]{"py", "js", "mjs", "ts", "c", "cpp", "cc", "java", "go", "rs", "sh",
         "rb", "php", "lua", "kt"});

   /**
    * Editor tab for ProjectManager.selectedPath. With no path it shows an empty state and returns
    * early. Otherwise it keeps per-file editor cells, loads the file through a remembered
    * coroutine, and lays out a header row, then the editor or a loading or binary notice, then a
    * row of quick-insert keys and, when requested, the Ask AI dialog.
    */
   public static final void CodeTab(final int $$changed, ComposeContext $composer) {
      Object rectangle = AgentUiKt.RECTANGLE;
      Function2 setModifier = UiNode.SET_MODIFIER;
      Function2 setKeyHash = UiNode.SET_KEY_HASH;
      Function2 setLocalMap = UiNode.SET_LOCALS;
      Function2 setMeasurePolicy = UiNode.SET_MEASURE_POLICY;
      Alignment topStart = Alignments.TOP_START;
      // Every exit path closes this restart group through endRestartGroup, including the early
      // return when no file is open. Otherwise the composer's group stack would fall out of step
      // with the groups opened here.
      $composer.startRestartGroup(1957473994);
      if ($composer.shouldExecute($$changed & 1, $$changed != 0)) {
         String selectedPath = (String) ProjectManager.selectedPath.getValue();
         // A null path ends the function right after the empty state. The restart scope is still
         // registered, and selectedPath was read above, so a later selection brings this tab back
         // through recomposition.
         if (selectedPath == null) {
            $composer.startReplaceGroup(-1958119772);
            AgentUiKt.EmptyState(IconLibrary.fileIcon.getValue(), I18n.tr("No file open", new Object[0]),
                  I18n.tr("Pick a file in Files.", new Object[0]), null, $composer, 0, 24);
            $composer.end(false);
            ScopeUpdate scope = $composer.endRestartGroup();
            if (scope != null) {
               scope.block = (Function2) (c, ignored) -> {
                  CodeTab($$changed | 1, (ComposeContext) c);
                  return Unit.INSTANCE;
               };
               return;
            }
            return;
         }
         // An empty replace group gives the file-open case a key of its own, different from the
         // empty-state group used for a null path, so switching between the two cases does not
         // reuse slots.
         $composer.startReplaceGroup(-1958039048);
         $composer.end(false);
         // Editor state is reset whenever another file is selected
         boolean pathChanged = $composer.changed(selectedPath);
         Object rememberedContent = $composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         // Each of the four cells keyed on selectedPath is recreated when the path differs from
         // the one recorded in its slot, so editor text, loaded text, loading flag and binary flag
         // never carry over between files. Example: going from a.py to b.py gives an empty
         // EditorValue and loading true before the loader starts.
         if (pathChanged || rememberedContent == empty) {
            rememberedContent = SnapshotStateKt.mutableStateOf(new EditorValue("", 0L, 6), SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(rememberedContent);
         }
         MutableState content$delegate = (MutableState) rememberedContent;
         boolean pathChanged1 = $composer.changed(selectedPath);
         Object rememberedLoaded = $composer.rememberedValue();
         if (pathChanged1 || rememberedLoaded == empty) {
            rememberedLoaded = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(rememberedLoaded);
         }
         MutableState loadedContent$delegate = (MutableState) rememberedLoaded;
         boolean pathChanged2 = $composer.changed(selectedPath);
         Object rememberedLoading = $composer.rememberedValue();
         if (pathChanged2 || rememberedLoading == empty) {
            // Loading starts true, so the first frame after a file change shows the loading dots
            // instead of an empty editor.
            rememberedLoading = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(rememberedLoading);
         }
         MutableState loading$delegate = (MutableState) rememberedLoading;
         boolean pathChanged3 = $composer.changed(selectedPath);
         Object rememberedBinary = $composer.rememberedValue();
         if (pathChanged3 || rememberedBinary == empty) {
            rememberedBinary = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(rememberedBinary);
         }
         MutableState binary$delegate = (MutableState) rememberedBinary;
         // Unlike the four cells above, showAsk is not keyed on the path. An open Ask dialog
         // therefore stays open when another file is picked, while its submit action below is
         // rebuilt for the new path.
         Object rememberedShowAsk = $composer.rememberedValue();
         if (rememberedShowAsk == empty) {
            rememberedShowAsk = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(rememberedShowAsk);
         }
         MutableState showAsk$delegate = (MutableState) rememberedShowAsk;
         // The loader is rebuilt when the path or any of the four cells it receives changes. A
         // path change both sets changed(selectedPath) and recreates those cells, so each newly
         // selected file gets a CoroutineStateMachine bound to its own fresh cells.
         boolean loaderKeysChanged = $composer.changed(selectedPath) | $composer.changed(binary$delegate) | $composer.changed(loadedContent$delegate) | $composer.changed(content$delegate) | $composer.changed(loading$delegate);
         Object loader = $composer.rememberedValue();
         if (loaderKeysChanged || loader == empty) {
            loader = new CoroutineStateMachine(selectedPath, binary$delegate, loadedContent$delegate, content$delegate, loading$delegate, null, (byte) 7);
            $composer.updateRememberedValue(loader);
         }
         // launchedEffect receives the remembered loader together with selectedPath as its key.
         // The loader's work is tied to the file that is open now.
         MathUtils.launchedEffect((Function2) loader, $composer, selectedPath);
         // Only the editor text is compared with the text last loaded or saved, and the selection
         // is ignored, so moving the cursor never makes the file dirty. Example: loaded 'x=1' and
         // editor 'x=2' give saved false and dirty true.
         boolean saved = Intrinsics.areEqual(((EditorValue) content$delegate.getValue()).annotated.text, (String) loadedContent$delegate.getValue());
         boolean dirty = !saved;
         // No dot gives an empty extension, which matches neither the runnable set nor 'html'.
         // 'archive.tar.gz' gives 'gz'.
         String extension = StringsKt.substringAfterLast(selectedPath, '.', "").toLowerCase(Locale.ROOT);
         String text = ((EditorValue) content$delegate.getValue()).annotated.text;
         long selection = ((EditorValue) content$delegate.getValue()).selection;
         // Line number of the cursor: newlines before the selection start, plus one
         String p = StringsKt.take(text, (int) (selection >> 32));
         // Example: text 'ab\ncd\nef' with a selection start of 4 takes 'ab\nc'. That holds one
         // newline, so line is 2. The start is the high 32 bits of the packed selection, and take
         // returns the whole text when the start lies past its end.
         int count = 0;
         for (int i = 0; i < p.length(); i++) {
            if (p.charAt(i) == '\n') {
               count++;
            }
         }
         int line = count + 1;
         UiModifier fillMaxSize = Modifiers.FILL_SIZE;
         // Outer column filling the tab. Every layout node in this file is built the same way:
         // measure policy, key hash, composition locals and materialized modifier, then
         // startReusableNode, createNode on first insertion or useNode otherwise, then the four
         // setters. A later end(true) closes the node.
         MeasurePolicy columnPolicy = Columns.policy(Arrangements.TOP, Alignments.START, $composer, 0);
         int columnHash = Long.hashCode($composer.compositeKeyHash);
         CompositionLocalMap columnLocals = $composer.currentCompositionLocalMap();
         UiModifier columnModifier = ModifierMaterializer.materialize($composer, fillMaxSize);
         $composer.startReusableNode();
         boolean inserting = $composer.inserting;
         Function0 factory = UiNode.CONSTRUCTOR;
         if (inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         NodeUpdater.set(setMeasurePolicy, $composer, columnPolicy);
         NodeUpdater.set(setLocalMap, $composer, columnLocals);
         NodeUpdater.setKeyHash(columnHash, $composer, setKeyHash, $composer);
         NodeUpdater.set(setModifier, $composer, columnModifier);
         UiModifier fillMaxWidth = Modifiers.FILL_WIDTH;
         // Header row: full width, 12 horizontal padding, children centred vertically.
         UiModifier headerPadding = MathUtils.paddingSymmetric(fillMaxWidth, 12.0F, 0.0F, 2);
         Alignment centerVertically = Alignments.CENTER_VERTICALLY;
         MeasurePolicy headerPolicy = Rows.policy(Arrangements.START, centerVertically, $composer, 48);
         int headerHash = Long.hashCode($composer.compositeKeyHash);
         CompositionLocalMap headerLocals = $composer.currentCompositionLocalMap();
         UiModifier headerModifier = ModifierMaterializer.materialize($composer, headerPadding);
         $composer.startReusableNode();
         if ($composer.inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         NodeUpdater.set(setMeasurePolicy, $composer, headerPolicy);
         NodeUpdater.set(setLocalMap, $composer, headerLocals);
         NodeUpdater.setKeyHash(headerHash, $composer, setKeyHash, $composer);
         NodeUpdater.set(setModifier, $composer, headerModifier);
         // The title is the full relative path, with ' •' appended while edits are unsaved, e.g.
         // 'src/app.js •'.
         String title = selectedPath.concat(!saved ? " \u2022" : "");
         LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
         ProvidableCompositionLocal typography = TypographyLocal.LOCAL;
         TextFormat titleBase = ((TypeScale) $composer.consume(typography)).titleSmall;
         Object monospace = w22.c;
         TextFormat titleStyle = TextFormat.copy(titleBase, 0L, 0L, null, monospace, 0L, 0L, null, 16777183);
         // The weight of 1 gives the title all the row width left over after the line label and
         // the buttons.
         LayoutRunner.Text(title, weight, AgentUiKt.colors($composer).text, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, titleStyle, $composer, 0, 24960, 110584);
         // The cursor's line number from the count above goes in as tr's argument next to the '#'
         // in the template.
         String lineLabel = I18n.tr("Ln #", new Object[]{line});
         TextFormat captionStyle = ((TypeScale) $composer.consume(typography)).labelSmall;
         LayoutRunner.Text(lineLabel, null, AgentUiKt.colors($composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, captionStyle, $composer, 0, 0, 131066);
         Object saveIcon = IconLibrary.saveIcon.getValue();
         String saveLabel = I18n.tr("Save", new Object[0]);
         long accent = AgentUiKt.colors($composer).accent;
         // The save callback is rebuilt when the path or either text cell changes. It captures the
         // path, so after a file switch it never writes to the previous file.
         boolean saveKeysChanged = $composer.changed(content$delegate) | $composer.changed(selectedPath) | $composer.changed(loadedContent$delegate);
         Object onSave = $composer.rememberedValue();
         if (saveKeysChanged || onSave == empty) {
            onSave = saveAction(content$delegate, selectedPath, loadedContent$delegate);
            $composer.updateRememberedValue(onSave);
         }
         // Save is the only header button given dirty where Run and Ask pass false, so its state
         // follows whether the text differs from the loaded text.
         AgentUiKt.IconButton(saveIcon, saveLabel, (Function0) onSave, null, accent, dirty, 0.0F, $composer, 0, 72);
         // Run is offered only for the listed extensions. The else branch opens an empty group
         // under another key, so the header's two shapes keep separate slots.
         if (runnableExtensions.contains(extension)) {
            $composer.startReplaceGroup(642798800);
            Object runIcon = IconLibrary.runIcon.getValue();
            String runLabel = I18n.tr("Run", new Object[0]);
            boolean runKeysChanged = $composer.changed(content$delegate) | $composer.changed(selectedPath) | $composer.changed(loadedContent$delegate);
            Object onRun = $composer.rememberedValue();
            if (runKeysChanged || onRun == empty) {
               onRun = runFileAction(selectedPath, content$delegate, loadedContent$delegate);
               $composer.updateRememberedValue(onRun);
            }
            AgentUiKt.IconButton(runIcon, runLabel, (Function0) onRun, null, AgentUiKt.colors($composer).ok, false, 0.0F, $composer, 0, 104);
         } else {
            $composer.startReplaceGroup(-1547981422);
         }
         $composer.end(false);
         // Preview is offered only for the exact extension 'html'. 'htm' and 'xhtml' get no
         // Preview button.
         if (extension.equals("html")) {
            $composer.startReplaceGroup(642802874);
            Object previewIcon = IconLibrary.previewIcon.getValue();
            String previewLabel = I18n.tr("Preview in browser", new Object[0]);
            boolean previewKeysChanged = $composer.changed(content$delegate) | $composer.changed(selectedPath) | $composer.changed(loadedContent$delegate);
            Object onPreview = $composer.rememberedValue();
            if (previewKeysChanged || onPreview == empty) {
               onPreview = previewAction(selectedPath, content$delegate, loadedContent$delegate);
               $composer.updateRememberedValue(onPreview);
            }
            AgentUiKt.IconButton(previewIcon, previewLabel, (Function0) onPreview, null, 0L, false, 0.0F, $composer, 0, 120);
         } else {
            $composer.startReplaceGroup(-1547876270);
         }
         $composer.end(false);
         Object askIcon = IconLibrary.askIcon.getValue();
         String askLabel = I18n.tr("Ask AI about this file", new Object[0]);
         // Opening Ask only sets showAsk, so this callback captures nothing that changes and is
         // remembered once with no keys.
         Object onAskOpen = $composer.rememberedValue();
         if (onAskOpen == empty) {
            onAskOpen = setter(showAsk$delegate, Boolean.TRUE);
            $composer.updateRememberedValue(onAskOpen);
         }
         AgentUiKt.IconButton(askIcon, askLabel, (Function0) onAskOpen, null, 0L, false, 0.0F, $composer, 384, 120);
         // Closes the header row node opened above.
         $composer.end(true);
         // Loading is checked before binary, and the editor shows only when neither flag is set. A
         // binary flag set while loading is still true has no effect until loading turns false.
         if ((Boolean) loading$delegate.getValue()) {
            $composer.startReplaceGroup(1917217154);
            AgentUiKt.ThreeDots(0, 1, 0L, $composer);
            $composer.end(false);
         } else if ((Boolean) binary$delegate.getValue()) {
            $composer.startReplaceGroup(1917218502);
            AgentUiKt.EmptyState(IconLibrary.binaryIcon(), I18n.tr("This file is binary", new Object[0]),
                  I18n.tr("It can't be edited here.", new Object[0]), null, $composer, 0, 24);
            $composer.end(false);
         } else {
            $composer.startReplaceGroup(1917222311);
            // The editor box is weighted 1 in the column, so it takes the height left between the
            // header and the key row. Modifiers apply in this order: 8 horizontal padding, a clip
            // to a 10-radius rounded shape, a codeBg fill, a 1-wide border, scrolling, and finally
            // 10 padding inside all of these.
            UiModifier editorPadding = MathUtils.padding(Scrolling.scrollable(SnapshotLock.border(SnapshotLock.background(Clipping.clip(MathUtils.paddingSymmetric(new LayoutWeightElement(1.0F, true).then(fillMaxWidth), 8.0F, 0.0F, 2), Shapes.rounded(10.0F)),
                  AgentUiKt.colors($composer).codeBg, rectangle), 1.0F, AgentUiKt.colors($composer).border, Shapes.rounded(10.0F)), Scrolling.rememberScroll($composer), true), 10.0F);
            MeasurePolicy editorPolicy = Boxes.policy(topStart, false);
            int editorHash = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap editorLocals = $composer.currentCompositionLocalMap();
            UiModifier editorModifier = ModifierMaterializer.materialize($composer, editorPadding);
            $composer.startReusableNode();
            if ($composer.inserting) {
               $composer.createNode(factory);
            } else {
               $composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, $composer, editorPolicy);
            NodeUpdater.set(setLocalMap, $composer, editorLocals);
            NodeUpdater.setKeyHash(editorHash, $composer, setKeyHash, $composer);
            NodeUpdater.set(setModifier, $composer, editorModifier);
            AstroColors agentColors = AgentUiKt.colors($composer);
            EditorValue value = (EditorValue) content$delegate.getValue();
            TextFormat bodyStyle = ((TypeScale) $composer.consume(typography)).bodyMedium;
            // Editor text is 13 sp with a 19 sp line height, in the theme's text colour, taken as
            // a copy of bodyMedium.
            long fontSize = TextUnits.sp(13);
            long lineHeight = TextUnits.sp(19);
            long textColor = agentColors.text;
            boolean dark = agentColors.dark;
            TextFormat editorStyle = TextFormat.copy(bodyStyle, textColor, fontSize, null, monospace, 0L, lineHeight, null, 16646108);
            SolidColor cursorBrush = new SolidColor(agentColors.accent);
            // The highlight key is rebuilt when the extension or the dark flag changes, so a
            // different kind of file or a theme switch recolours the text.
            boolean highlightKeysChanged = $composer.changed(extension) | $composer.changed(dark);
            Object rememberedHighlight = $composer.rememberedValue();
            if (highlightKeysChanged || rememberedHighlight == empty) {
               rememberedHighlight = new PaletteKey(extension, dark);
               $composer.updateRememberedValue(rememberedHighlight);
            }
            PaletteKey highlight = (PaletteKey) rememberedHighlight;
            // The editor's KeyboardOptions (mask 121: only two of its values are given).
            KeyboardOptions keyboard = new KeyboardOptions(2, 0, 121);
            // The change callback stores the whole EditorValue, text and selection, in content.
            // The dirty check, the line label and insertAction all read that value back.
            boolean contentChanged = $composer.changed(content$delegate);
            Object onValueChange = $composer.rememberedValue();
            if (contentChanged || onValueChange == empty) {
               onValueChange = textSetter(content$delegate);
               $composer.updateRememberedValue(onValueChange);
            }
            // The cursor is drawn with a SolidColor brush in the accent colour, and highlight is
            // the PaletteKey remembered above.
            Inputs.field(value, (Function1) onValueChange, fillMaxWidth, false, editorStyle, keyboard, null, false, Integer.MAX_VALUE, 1, highlight, null, null, cursorBrush, null, $composer, 0, 0, 0);
            // end(true) closes the editor box node and end(false) closes this branch's replace
            // group. They mirror the order in which the two were opened.
            $composer.end(true);
            $composer.end(false);
         }
         // The key row has its own remembered scroll state, separate from the editor's, and spaces
         // its chips 4 apart.
         UiModifier keysPadding = MathUtils.padding(Scrolling.scrollable(fillMaxWidth, Scrolling.rememberScroll($composer), false), 6.0F);
         MeasurePolicy keysPolicy = Rows.policy(new SpacedArrangement(4.0F, new ArrangementAlign((byte) 0)), Alignments.TOP, $composer, 6);
         int keysHash = Long.hashCode($composer.compositeKeyHash);
         CompositionLocalMap keysLocals = $composer.currentCompositionLocalMap();
         UiModifier keysModifier = ModifierMaterializer.materialize($composer, keysPadding);
         $composer.startReusableNode();
         if ($composer.inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         NodeUpdater.set(setMeasurePolicy, $composer, keysPolicy);
         NodeUpdater.set(setLocalMap, $composer, keysLocals);
         NodeUpdater.setKeyHash(keysHash, $composer, setKeyHash, $composer);
         NodeUpdater.set(setModifier, $composer, keysModifier);
         // Group that wraps the loop. Each key's remembered callback takes its own slot inside it,
         // in list order.
         $composer.startReplaceGroup(-636674727);
         // Quick-insert keys for symbols that are awkward on a phone keyboard
         for (String s : (List<String>) CollectionsKt.listOf(new String[]{"\u21e5", "{", "}", "(", ")", "[", "]", ";", ":", "=",
               "\"", "'", "<", ">", "/", "\\", "|", "&", "!", "_", "#"})) {
            UiModifier chip = SnapshotLock.background(Clipping.clip(EmptyModifier.INSTANCE, Shapes.rounded(8.0F)), AgentUiKt.colors($composer).surface2, rectangle);
            // Each insert callback is rebuilt when its key or the content cell changes. The cell
            // object changes only when another file is opened, so typing does not rebuild these
            // callbacks.
            boolean keyChanged = $composer.changed(s) | $composer.changed(content$delegate);
            Object onKey = $composer.rememberedValue();
            if (keyChanged || onKey == empty) {
               onKey = insertAction(s, content$delegate);
               $composer.updateRememberedValue(onKey);
            }
            // Each key is a chip clipped to radius 8, filled with surface2, clickable, and padded
            // 12 by 8 around its symbol.
            UiModifier keyPadding = MathUtils.paddingSymmetric(Clicks.clickable(chip, false, null, null, (Function0) onKey, 15), 12.0F, 8.0F);
            MeasurePolicy keyPolicy = Boxes.policy(topStart, false);
            int keyHash = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap keyLocals = $composer.currentCompositionLocalMap();
            UiModifier keyModifier = ModifierMaterializer.materialize($composer, keyPadding);
            $composer.startReusableNode();
            if ($composer.inserting) {
               $composer.createNode(factory);
            } else {
               $composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, $composer, keyPolicy);
            NodeUpdater.set(setLocalMap, $composer, keyLocals);
            NodeUpdater.setKeyHash(keyHash, $composer, setKeyHash, $composer);
            NodeUpdater.set(setModifier, $composer, keyModifier);
            TextFormat keyStyle = TextFormat.copy(((TypeScale) $composer.consume(TypographyLocal.LOCAL)).bodyMedium, 0L, 0L, null, w22.c, 0L, 0L, null, 16777183);
            LayoutRunner.Text(s, null, AgentUiKt.colors($composer).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, keyStyle, $composer, 0, 0, 131066);
            $composer.end(true);
         }
         // These three ends close, in order, the loop group, the key row node and the outer column
         // node.
         $composer.end(false);
         $composer.end(true);
         $composer.end(true);
         // The Ask dialog is composed after the column has been closed, outside the tab's layout
         // nodes.
         if ((Boolean) showAsk$delegate.getValue()) {
            $composer.startReplaceGroup(-63036051);
            Object[] titleArgs = new Object[1];
            // Only the file name goes into the title. 'src/app.js' gives 'app.js', and a path
            // without '/' is used whole.
            titleArgs[0] = StringsKt.substringAfterLast(selectedPath, '/', selectedPath);
            String askTitle = I18n.tr("Ask AI about #", titleArgs);
            String askHint = I18n.tr("e.g. Find the bug, or add comments", new Object[0]);
            String askButton = I18n.tr("Ask", new Object[0]);
            // The submit action is keyed on path, extension and content cell, so the prompt it
            // builds always names the file that is open now.
            boolean askKeysChanged = $composer.changed(selectedPath) | $composer.changed(extension) | $composer.changed(content$delegate);
            Object onAsk = $composer.rememberedValue();
            if (askKeysChanged || onAsk == empty) {
               onAsk = askAction(selectedPath, extension, content$delegate);
               $composer.updateRememberedValue(onAsk);
            }
            Function1 onAskSubmit = (Function1) onAsk;
            Object onAskDismiss = $composer.rememberedValue();
            if (onAskDismiss == empty) {
               onAskDismiss = setter(showAsk$delegate, Boolean.FALSE);
               $composer.updateRememberedValue(onAskDismiss);
            }
            // The dialog opens with an empty field. Submit passes the typed question to
            // onAskSubmit, and dismiss only clears showAsk.
            AgentUiKt.InputDialog(askTitle, "", askHint, askButton, onAskSubmit, (Function0) onAskDismiss, $composer, 1572912, 16);
            $composer.end(false);
         } else {
            $composer.startReplaceGroup(-1953776424);
            $composer.end(false);
         }
      } else {
         // When shouldExecute returns false, skipToGroupEnd keeps the output of the previous
         // composition unchanged.
         $composer.skipToGroupEnd();
      }
      // The restart block calls CodeTab again with bit 0 of the flags set. That bit reaches
      // shouldExecute through $$changed & 1.
      ScopeUpdate scope = $composer.endRestartGroup();
      if (scope != null) {
         scope.block = (Function2) (c, ignored) -> {
            CodeTab($$changed | 1, (ComposeContext) c);
            return Unit.INSTANCE;
         };
      }
   }

   /**
    * Reads the editor text once, before launching, so edits made while the job runs are not part
    * of this save. The job runs on the chat view model's scope, not on one remembered in
    * composition.
    */
   public static final void saveFile(MutableState $content$delegate, String $runnerUrl, MutableState $loadedContent$delegate, Function0 $onAgentRun) {
      String text = ((EditorValue) $content$delegate.getValue()).annotated.text;
      // Both callers, saveAction and afterSave, pass the open file's path in the parameter named
      // $runnerUrl. $onAgentRun is null from saveAction and is the follow-up action from
      // afterSave. The job also receives loadedContent, the cell that CodeTab compares the editor
      // text against.
      BuildersKt.launch(AstroApp.instance.getChat().getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineBlock($runnerUrl, text, $onAgentRun, $loadedContent$delegate, null, (byte) 14));
   }

   /**
    * Files tab. It shows a toolbar of New file, New folder and Refresh chips, an empty state when
    * the project has neither files nor folders, a lazy list of folders and files, and up to four
    * dialogs. The dialogs follow four remembered cells: two booleans for the create dialogs and
    * two nullable paths for rename and delete.
    */
   public static final void FilesTab(final int $$changed, ComposeContext $composer) {
      $composer.startRestartGroup(823892664);
      if ($composer.shouldExecute($$changed & 1, $$changed != 0)) {
         Object var3 = $composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (var3 == empty) {
            var3 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(var3);
         }
         MutableState showNew$delegate = (MutableState) var3;
         Object var4 = $composer.rememberedValue();
         if (var4 == empty) {
            var4 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(var4);
         }
         MutableState showDir$delegate = (MutableState) var4;
         Object var5 = $composer.rememberedValue();
         if (var5 == empty) {
            // renameOf and deleteOf hold the path whose dialog is open; null means no dialog.
            // fileRow's buttons set them, and each dialog's dismiss sets them back to null.
            var5 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(var5);
         }
         MutableState renameOf$delegate = (MutableState) var5;
         Object var6 = $composer.rememberedValue();
         if (var6 == empty) {
            var6 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(var6);
         }
         MutableState deleteOf$delegate = (MutableState) var6;
         UiModifier fillMaxSize = Modifiers.FILL_SIZE;
         MeasurePolicy columnPolicy = Columns.policy(Arrangements.TOP, Alignments.START, $composer, 0);
         int columnHash = Long.hashCode($composer.compositeKeyHash);
         CompositionLocalMap columnLocals = $composer.currentCompositionLocalMap();
         UiModifier columnModifier = ModifierMaterializer.materialize($composer, fillMaxSize);
         $composer.startReusableNode();
         boolean inserting = $composer.inserting;
         Function0 factory = UiNode.CONSTRUCTOR;
         if (inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         Function2 setMeasurePolicy = UiNode.SET_MEASURE_POLICY;
         NodeUpdater.set(setMeasurePolicy, $composer, columnPolicy);
         Function2 setLocalMap = UiNode.SET_LOCALS;
         NodeUpdater.set(setLocalMap, $composer, columnLocals);
         Integer boxedHash = columnHash;
         Function2 setKeyHash = UiNode.SET_KEY_HASH;
         NodeUpdater.set(setKeyHash, $composer, boxedHash);
         NodeUpdater.applyKeyHash($composer);
         Function2 setModifier = UiNode.SET_MODIFIER;
         NodeUpdater.set(setModifier, $composer, columnModifier);
         UiModifier toolbarPadding = MathUtils.paddingSymmetric(EmptyModifier.INSTANCE, 12.0F, 0.0F, 2);
         MeasurePolicy toolbarPolicy = Rows.policy(new SpacedArrangement(6.0F, new ArrangementAlign((byte) 0)), Alignments.TOP, $composer, 6);
         int toolbarHash = Long.hashCode($composer.compositeKeyHash);
         CompositionLocalMap toolbarLocals = $composer.currentCompositionLocalMap();
         UiModifier toolbarModifier = ModifierMaterializer.materialize($composer, toolbarPadding);
         $composer.startReusableNode();
         if ($composer.inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         NodeUpdater.set(setMeasurePolicy, $composer, toolbarPolicy);
         NodeUpdater.set(setLocalMap, $composer, toolbarLocals);
         NodeUpdater.setKeyHash(toolbarHash, $composer, setKeyHash, $composer);
         NodeUpdater.set(setModifier, $composer, toolbarModifier);
         String newFileLabel = I18n.tr("New file", new Object[0]);
         Object newFileIcon = IconLibrary.newFileIcon.getValue();
         Object onNewFile = $composer.rememberedValue();
         if (onNewFile == empty) {
            onNewFile = setter(showNew$delegate, Boolean.TRUE);
            $composer.updateRememberedValue(onNewFile);
         }
         AgentUiKt.Chip(3072, 18, (Function0) onNewFile, $composer, newFileIcon, null, newFileLabel, false);
         String newFolderLabel = I18n.tr("New folder", new Object[0]);
         Object newFolderIcon = IconLibrary.newFolderIcon.getValue();
         Object onNewFolder = $composer.rememberedValue();
         if (onNewFolder == empty) {
            onNewFolder = setter(showDir$delegate, Boolean.TRUE);
            $composer.updateRememberedValue(onNewFolder);
         }
         AgentUiKt.Chip(3072, 18, (Function0) onNewFolder, $composer, newFolderIcon, null, newFolderLabel, false);
         String refreshLabel = I18n.tr("Refresh", new Object[0]);
         Object refreshIcon = IconLibrary.refreshIcon.getValue();
         Object onRefresh = $composer.rememberedValue();
         if (onRefresh == empty) {
            // Refresh launches AppActionCoroutine with code 2, the same code selectProjectAction
            // launches after a project switch. It captures nothing from this tab, so it is
            // remembered once.
            onRefresh = launchAction(new AppActionCoroutine((byte) 2));
            $composer.updateRememberedValue(onRefresh);
         }
         AgentUiKt.Chip(3072, 18, (Function0) onRefresh, $composer, refreshIcon, null, refreshLabel, false);
         $composer.end(true);
         // The empty state appears only when both lists are empty. The lazy list below is still
         // composed in that case, with no items.
         if (((List) ProjectManager.files.getValue()).isEmpty() && ((List) ProjectManager.dirs.getValue()).isEmpty()) {
            $composer.startReplaceGroup(1550763919);
            AgentUiKt.EmptyState(IconLibrary.emptyProjectIcon.getValue(), I18n.tr("This project is empty", new Object[0]),
                  I18n.tr("Create a file, or send code from chat with \u201cOpen in Workspace\u201d.", new Object[0]),
                  null, $composer, 0, 24);
         } else {
            $composer.startReplaceGroup(829165204);
         }
         $composer.end(false);
         ColorHolder listPadding = new ColorHolder(12.0F, 12.0F, 12.0F, 12.0F);
         Object listContent = $composer.rememberedValue();
         if (listContent == empty) {
            // fileList reads ProjectManager.dirs and files each time its content runs, so
            // remembering it once with no keys still shows the current folders and files.
            listContent = fileList(renameOf$delegate, deleteOf$delegate);
            $composer.updateRememberedValue(listContent);
         }
         LazyLists.column(null, null, listPadding, null, null, null, false, null, (Function1) listContent, $composer, 805306752, 507);
         $composer.end(true);
         // Both create dialogs open with an empty field. Their submit actions are fixed
         // ValueConverter instances with codes 12 and 13, remembered with no keys because they
         // capture no tab state.
         if ((Boolean) showNew$delegate.getValue()) {
            $composer.startReplaceGroup(1486990632);
            String dialogTitle = I18n.tr("New file", new Object[0]);
            String dialogHint = I18n.tr("Path, e.g. main.py or src/app.js", new Object[0]);
            String dialogButton = I18n.tr("Create", new Object[0]);
            Object onCreate = $composer.rememberedValue();
            if (onCreate == empty) {
               onCreate = new ValueConverter((byte) 12);
               $composer.updateRememberedValue(onCreate);
            }
            Function1 onCreateSubmit = (Function1) onCreate;
            Object onDismiss = $composer.rememberedValue();
            if (onDismiss == empty) {
               onDismiss = setter(showNew$delegate, Boolean.FALSE);
               $composer.updateRememberedValue(onDismiss);
            }
            AgentUiKt.InputDialog(dialogTitle, "", dialogHint, dialogButton, onCreateSubmit, (Function0) onDismiss, $composer, 1769520, 16);
            $composer.end(false);
         } else {
            $composer.startReplaceGroup(-1147546262);
            $composer.end(false);
         }
         if ((Boolean) showDir$delegate.getValue()) {
            $composer.startReplaceGroup(1487003898);
            String dialogTitle = I18n.tr("New folder", new Object[0]);
            String dialogHint = I18n.tr("Folder path", new Object[0]);
            String dialogButton = I18n.tr("Create", new Object[0]);
            Object onCreate = $composer.rememberedValue();
            if (onCreate == empty) {
               onCreate = new ValueConverter((byte) 13);
               $composer.updateRememberedValue(onCreate);
            }
            Function1 onCreateSubmit = (Function1) onCreate;
            Object onDismiss = $composer.rememberedValue();
            if (onDismiss == empty) {
               onDismiss = setter(showDir$delegate, Boolean.FALSE);
               $composer.updateRememberedValue(onDismiss);
            }
            AgentUiKt.InputDialog(dialogTitle, "", dialogHint, dialogButton, onCreateSubmit, (Function0) onDismiss, $composer, 1769520, 16);
            $composer.end(false);
         } else {
            $composer.startReplaceGroup(-1147209974);
            $composer.end(false);
         }
         // A non-null renameOf both opens the dialog and fills it with the current path, so the
         // user edits the path rather than typing it again. RenameAction is rebuilt when the path
         // changes, so a second rename targets the file chosen second.
         String renameOf = (String) renameOf$delegate.getValue();
         if (renameOf == null) {
            $composer.startReplaceGroup(-1147182664);
            $composer.end(false);
         } else {
            $composer.startReplaceGroup(-1147182663);
            String dialogTitle = I18n.tr("Rename", new Object[0]);
            String dialogHint = I18n.tr("New path", new Object[0]);
            String dialogButton = I18n.tr("Rename", new Object[0]);
            boolean renameChanged = $composer.changed(renameOf);
            Object onRename = $composer.rememberedValue();
            if (renameChanged || onRename == empty) {
               onRename = new RenameAction(renameOf);
               $composer.updateRememberedValue(onRename);
            }
            Function1 onRenameSubmit = (Function1) onRename;
            Object onDismiss = $composer.rememberedValue();
            if (onDismiss == empty) {
               onDismiss = setter(renameOf$delegate, null);
               $composer.updateRememberedValue(onDismiss);
            }
            AgentUiKt.InputDialog(dialogTitle, renameOf, dialogHint, dialogButton, onRenameSubmit, (Function0) onDismiss, $composer, 1572864, 16);
            $composer.end(false);
         }
         // Deleting needs a confirmation first. The ProjectFileTask for the path launches only
         // from the confirm button, and it is keyed on the path, so confirming never deletes a
         // file chosen earlier.
         String deleteOf = (String) deleteOf$delegate.getValue();
         if (deleteOf == null) {
            $composer.startReplaceGroup(-1146765125);
            $composer.end(false);
         } else {
            $composer.startReplaceGroup(-1146765124);
            String dialogTitle = I18n.tr("Delete #?", new Object[]{deleteOf});
            String dialogMessage = I18n.tr("A checkpoint is made first, so you can restore it from Tools.", new Object[0]);
            String dialogButton = I18n.tr("Delete", new Object[0]);
            boolean deleteChanged = $composer.changed(deleteOf);
            Object onDelete = $composer.rememberedValue();
            if (deleteChanged || onDelete == empty) {
               onDelete = launchAction(new ProjectFileTask(deleteOf, null, (byte) 2));
               $composer.updateRememberedValue(onDelete);
            }
            Function0 onDeleteConfirm = (Function0) onDelete;
            Object onDismiss = $composer.rememberedValue();
            if (onDismiss == empty) {
               onDismiss = setter(deleteOf$delegate, null);
               $composer.updateRememberedValue(onDismiss);
            }
            AgentUiKt.ConfirmDialog(dialogTitle, dialogMessage, dialogButton, onDeleteConfirm, (Function0) onDismiss, false, $composer, 24576, 32);
            $composer.end(false);
         }
      } else {
         $composer.skipToGroupEnd();
      }
      ScopeUpdate scope = $composer.endRestartGroup();
      if (scope != null) {
         scope.block = (Function2) (c, ignored) -> {
            FilesTab($$changed | 1, (ComposeContext) c);
            return Unit.INSTANCE;
         };
      }
   }

   /**
    * Stores the flag in the given cell. With the structural-equality policy the cells here are
    * created with, writing the value they already hold does not count as a change.
    */
   public static final void setFlag(MutableState $showNew$delegate, boolean it) {
      $showNew$delegate.setValue(it);
   }

   /**
    * Output tab. It shows the console box, which follows its last line, then a row with a '$'
    * prompt, the command field, a Run or Stop button and Clear, then a runtimes caption when that
    * list is non-empty. The command text lives in a remembered cell, and the console lines,
    * running flag and runtimes come from ProjectManager.
    */
   public static final void OutputTab(final int $$changed, ComposeContext $composer) {
      $composer.startRestartGroup(-112386978);
      if ($composer.shouldExecute($$changed & 1, $$changed != 0)) {
         Object var3 = $composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (var3 == empty) {
            var3 = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(var3);
         }
         MutableState cmdText$delegate = (MutableState) var3;
         ListStates.State listState = ListStates.remember($composer);
         SnapshotStateList consoleLines = ProjectManager.consoleLines;
         // lineCount and tail are both handed to launchedEffect. tail is the length of the last
         // line's text, or null when there are no lines or that text is null.
         Integer lineCount = consoleLines.size();
         Pair last = (Pair) CollectionsKt.lastOrNull((List) consoleLines);
         String lastText;
         Integer tail;
         if (last != null && (lastText = (String) last.getSecond()) != null) {
            tail = lastText.length();
         } else {
            tail = null;
         }
         // Keep the console scrolled as lines are added or the last line grows
         boolean listStateChanged = $composer.changed(listState);
         Object follow = $composer.rememberedValue();
         // The follow coroutine is rebuilt only when the remembered list state changes, not on each new
         // line.
         if (listStateChanged || follow == empty) {
            follow = followConsole(listState);
            $composer.updateRememberedValue(follow);
         }
         // Example: lines grow from 3 to 4, or the last line grows from 'ab' to 'abc' while the
         // count stays 3. Either case changes one of the values passed with follow, so the console
         // is brought to its last line again.
         MathUtils.launchedEffect(lineCount, tail, (Function2) follow, $composer);
         UiModifier fillMaxSize = Modifiers.FILL_SIZE;
         MeasurePolicy columnPolicy = Columns.policy(Arrangements.TOP, Alignments.START, $composer, 0);
         int columnHash = Long.hashCode($composer.compositeKeyHash);
         CompositionLocalMap columnLocals = $composer.currentCompositionLocalMap();
         UiModifier columnModifier = ModifierMaterializer.materialize($composer, fillMaxSize);
         $composer.startReusableNode();
         boolean inserting = $composer.inserting;
         Function0 factory = UiNode.CONSTRUCTOR;
         if (inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         Function2 setMeasurePolicy = UiNode.SET_MEASURE_POLICY;
         NodeUpdater.set(setMeasurePolicy, $composer, columnPolicy);
         Function2 setLocalMap = UiNode.SET_LOCALS;
         NodeUpdater.set(setLocalMap, $composer, columnLocals);
         Integer boxedHash = columnHash;
         Function2 setKeyHash = UiNode.SET_KEY_HASH;
         NodeUpdater.set(setKeyHash, $composer, boxedHash);
         NodeUpdater.applyKeyHash($composer);
         Function2 setModifier = UiNode.SET_MODIFIER;
         NodeUpdater.set(setModifier, $composer, columnModifier);
         // The console takes a weight of 1, so it fills the height above the input row.
         ConsoleBox(listState, new LayoutWeightElement(1.0F, true), $composer);
         UiModifier inputPadding = MathUtils.padding(Modifiers.FILL_WIDTH, 8.0F);
         Alignment centerVertically = Alignments.CENTER_VERTICALLY;
         MeasurePolicy inputPolicy = Rows.policy(Arrangements.START, centerVertically, $composer, 48);
         int inputHash = Long.hashCode($composer.compositeKeyHash);
         CompositionLocalMap inputLocals = $composer.currentCompositionLocalMap();
         UiModifier inputModifier = ModifierMaterializer.materialize($composer, inputPadding);
         $composer.startReusableNode();
         if ($composer.inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         NodeUpdater.set(setMeasurePolicy, $composer, inputPolicy);
         NodeUpdater.set(setLocalMap, $composer, inputLocals);
         NodeUpdater.setKeyHash(inputHash, $composer, setKeyHash, $composer);
         NodeUpdater.set(setModifier, $composer, inputModifier);
         ProvidableCompositionLocal typography = TypographyLocal.LOCAL;
         TextFormat promptStyle = TextFormat.copy(((TypeScale) $composer.consume(typography)).bodyLarge, 0L, 0L, null, w22.c, 0L, 0L, null, 16777183);
         long accent = AgentUiKt.colors($composer).accent;
         UiModifier companion = EmptyModifier.INSTANCE;
         LayoutRunner.Text("$", MathUtils.padding(companion, 0.0F, 0.0F, 8.0F, 0.0F, 11), accent, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, promptStyle, $composer,
               54, 0, 131064);
         LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
         MeasurePolicy fieldPolicy = Boxes.policy(Alignments.TOP_START, false);
         int fieldHash = Long.hashCode($composer.compositeKeyHash);
         CompositionLocalMap fieldLocals = $composer.currentCompositionLocalMap();
         UiModifier fieldModifier = ModifierMaterializer.materialize($composer, weight);
         $composer.startReusableNode();
         if ($composer.inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         NodeUpdater.set(setMeasurePolicy, $composer, fieldPolicy);
         NodeUpdater.set(setLocalMap, $composer, fieldLocals);
         NodeUpdater.setKeyHash(fieldHash, $composer, setKeyHash, $composer);
         NodeUpdater.set(setModifier, $composer, fieldModifier);
         // The field's Enter action and the Run button each remember their own runCommandAction,
         // both bound to the same cmdText cell. Either path trims, runs and clears the same text.
         String command = (String) cmdText$delegate.getValue();
         Object onChange = $composer.rememberedValue();
         if (onChange == empty) {
            onChange = textSetter(cmdText$delegate);
            $composer.updateRememberedValue(onChange);
         }
         Function1 onCommandChange = (Function1) onChange;
         Object onSubmit = $composer.rememberedValue();
         if (onSubmit == empty) {
            onSubmit = runCommandAction(cmdText$delegate);
            $composer.updateRememberedValue(onSubmit);
         }
         AgentUiKt.TextField(command, onCommandChange, "", null, false, false, 0, 0, true, (Function0) onSubmit, "ls -la", $composer, 905970096, 6, 248);
         $composer.end(true);
         // Run and Stop share one slot. While ProjectManager.running is true only Stop shows, in
         // the danger colour, but the field's Enter action stays active.
         if ((Boolean) ProjectManager.running.getValue()) {
            $composer.startReplaceGroup(76261999);
            Object stopIcon = IconLibrary.stopIcon.getValue();
            String stopLabel = I18n.tr("Stop", new Object[0]);
            Object onStop = $composer.rememberedValue();
            if (onStop == empty) {
               onStop = stopAction();
               $composer.updateRememberedValue(onStop);
            }
            AgentUiKt.IconButton(stopIcon, stopLabel, (Function0) onStop, null, AgentUiKt.colors($composer).danger, false, 0.0F, $composer, 384, 104);
            $composer.end(false);
         } else {
            $composer.startReplaceGroup(76265042);
            Object playIcon = IconLibrary.playIcon();
            String runLabel = I18n.tr("Run", new Object[0]);
            Object onRun = $composer.rememberedValue();
            if (onRun == empty) {
               onRun = runCommandAction(cmdText$delegate);
               $composer.updateRememberedValue(onRun);
            }
            AgentUiKt.IconButton(playIcon, runLabel, (Function0) onRun, null, AgentUiKt.colors($composer).accent, false, 0.0F, $composer, 384, 104);
            $composer.end(false);
         }
         Object clearIcon = IconLibrary.clearIcon();
         String clearLabel = I18n.tr("Clear", new Object[0]);
         Object onClear = $composer.rememberedValue();
         if (onClear == empty) {
            onClear = clearAction();
            $composer.updateRememberedValue(onClear);
         }
         AgentUiKt.IconButton(clearIcon, clearLabel, (Function0) onClear, null, 0L, false, 0.0F, $composer, 384, 120);
         $composer.end(true);
         MutableState runtimes = ProjectManager.runtimes;
         // The caption shows only when runtimes is non-empty. Names are joined with ', ' and a
         // negative limit, so none are cut off: a, b, c becomes 'a, b, c'.
         if (!((List) runtimes.getValue()).isEmpty()) {
            $composer.startReplaceGroup(-1077661935);
            String runtimesLabel = I18n.tr("Can run here: #",
                  new Object[]{CollectionsKt.joinToString((List) runtimes.getValue(), ", ", "", "", -1, "...", null)});
            UiModifier runtimesPadding = MathUtils.padding(companion, 12.0F, 0.0F, 0.0F, 6.0F, 6);
            TextFormat captionStyle = ((TypeScale) $composer.consume(typography)).labelSmall;
            LayoutRunner.Text(runtimesLabel, runtimesPadding, AgentUiKt.colors($composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, captionStyle, $composer, 48, 0, 131064);
         } else {
            $composer.startReplaceGroup(-1077499526);
         }
         $composer.end(false);
         $composer.end(true);
      } else {
         $composer.skipToGroupEnd();
      }
      ScopeUpdate restartScope = $composer.endRestartGroup();
      if (restartScope != null) {
         restartScope.block = (Function2) (c, ignored) -> {
            OutputTab($$changed | 1, (ComposeContext) c);
            return Unit.INSTANCE;
         };
      }
   }

   /**
    * Tools tab. It shows a lazy list of three items, the Git panel, the checkpoints and the
    * search, built over six remembered cells, plus a dialog that confirms restoring a checkpoint.
    * ProjectSyncJob fills the git status and checkpoint cells.
    */
   public static final void ToolsTab(final int $$changed, ComposeContext $composer) {
      $composer.startRestartGroup(1495808028);
      if ($composer.shouldExecute($$changed & 1, $$changed != 0)) {
         Object var3 = $composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (var3 == empty) {
            var3 = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(var3);
         }
         MutableState commitMessage$delegate = (MutableState) var3;
         Object var4 = $composer.rememberedValue();
         // searchResults and checkpoints both start from the same value, the empty list.
         List initial = CollectionsKt.emptyList();
         if (var4 == empty) {
            var4 = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(var4);
         }
         MutableState searchResults$delegate = (MutableState) var4;
         Object var5 = $composer.rememberedValue();
         if (var5 == empty) {
            var5 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(var5);
         }
         MutableState gitStatus$delegate = (MutableState) var5;
         Object var6 = $composer.rememberedValue();
         if (var6 == empty) {
            var6 = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(var6);
         }
         MutableState checkpoints$delegate = (MutableState) var6;
         Object var7 = $composer.rememberedValue();
         if (var7 == empty) {
            var7 = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(var7);
         }
         MutableState searchQuery$delegate = (MutableState) var7;
         Object var8 = $composer.rememberedValue();
         if (var8 == empty) {
            var8 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(var8);
         }
         MutableState confirmRestore$delegate = (MutableState) var8;
         // owner is the current project name, used as the effect's key. A project switch re-runs
         // ProjectSyncJob for the new project, while the cells themselves are kept.
         String owner = ProjectManager.currentProject();
         Object reload = $composer.rememberedValue();
         if (reload == empty) {
            reload = new ProjectSyncJob(gitStatus$delegate, checkpoints$delegate, null);
            $composer.updateRememberedValue(reload);
         }
         MathUtils.launchedEffect((Function2) reload, $composer, owner);
         ColorHolder listPadding = new ColorHolder(14.0F, 14.0F, 14.0F, 14.0F);
         SpacedArrangement spacing = new SpacedArrangement(6.0F, new ArrangementAlign((byte) 0));
         Object listContent = $composer.rememberedValue();
         if (listContent == empty) {
            // toolsList is remembered once. It only hands the cells on, and the panels read them
            // whenever they compose, so new values still show.
            Function1 items = toolsList(commitMessage$delegate, searchResults$delegate, gitStatus$delegate, checkpoints$delegate, confirmRestore$delegate, searchQuery$delegate);
            $composer.updateRememberedValue(items);
            listContent = items;
         }
         LazyLists.column(null, null, listPadding, spacing, null, null, false, null, (Function1) listContent, $composer, 805331328, 491);
         // A non-null confirmRestore, set by a checkpoint's Restore button, opens the dialog, and
         // the checkpoint's label fills the message.
         JSONObject it = (JSONObject) confirmRestore$delegate.getValue();
         if (it == null) {
            $composer.startReplaceGroup(1337231479);
            $composer.end(false);
         } else {
            $composer.startReplaceGroup(1337231480);
            String dialogTitle = I18n.tr("Restore this checkpoint?", new Object[0]);
            String dialogMessage = I18n.tr("Files go back to \u201c#\u201d. A checkpoint of the current state is made first.",
                  new Object[]{JsonUtils.text(it, "label", Integer.MAX_VALUE)});
            String dialogButton = I18n.tr("Restore", new Object[0]);
            // changedInstance compares by identity. A different JSONObject, even one with equal
            // content, rebuilds the SwitchTask for that checkpoint.
            boolean checkpointChanged = $composer.changedInstance(it);
            Object onRestore = $composer.rememberedValue();
            if (checkpointChanged || onRestore == empty) {
               onRestore = new SwitchTask(it, gitStatus$delegate, checkpoints$delegate, (byte) 25);
               $composer.updateRememberedValue(onRestore);
            }
            Function0 onRestoreConfirm = (Function0) onRestore;
            Object onDismiss = $composer.rememberedValue();
            if (onDismiss == empty) {
               onDismiss = setter(confirmRestore$delegate, null);
               $composer.updateRememberedValue(onDismiss);
            }
            AgentUiKt.ConfirmDialog(dialogTitle, dialogMessage, dialogButton, onRestoreConfirm, (Function0) onDismiss, false, $composer, 221184, 0);
            $composer.end(false);
         }
      } else {
         $composer.skipToGroupEnd();
      }
      ScopeUpdate scope = $composer.endRestartGroup();
      if (scope != null) {
         scope.block = (Function2) (c, ignored) -> {
            ToolsTab($$changed | 1, (ComposeContext) c);
            return Unit.INSTANCE;
         };
      }
   }

   /**
    * Runs on the chat view model's scope; the two state cells are handed to the job as given.
    */
   public static final void reloadCheckpoints(MutableState $tree$delegate, MutableState $loading$delegate) {
      // ProjectSyncJob gets the first cell in the position where ToolsTab passes gitStatus and the
      // second where it passes checkpoints, so callers must keep that order.
      BuildersKt.launch(AstroApp.instance.getChat().getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProjectSyncJob($tree$delegate, $loading$delegate, null));
   }

   /**
    * Root of the workspace. It launches WorkspaceInitTask, then lays out the top bar, the tab
    * chips and a weighted content box. The box holds the loading dots, an error state or the
    * selected tab, and the New project dialog follows.
    */
   public static final void WorkspaceScreen(final Function0 onAgentRun, ComposeContext $composer, final int $$changed) {
      Function2 setModifier = UiNode.SET_MODIFIER;
      Function2 setKeyHash = UiNode.SET_KEY_HASH;
      Function2 setLocalMap = UiNode.SET_LOCALS;
      Function2 setMeasurePolicy = UiNode.SET_MEASURE_POLICY;
      Alignment top = Alignments.TOP;
      $composer.startRestartGroup(-608439636);
      // $dirty adds 4 when onAgentRun is a different instance from the last call and 2 otherwise.
      // shouldExecute is told something changed unless the low two bits are exactly 2, which
      // happens when onAgentRun is the same instance and the caller set no bits there.
      int $dirty = $$changed | ($composer.changedInstance(onAgentRun) ? 4 : 2);
      if ($composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
         Object var3 = $composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (var3 == empty) {
            var3 = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(var3);
         }
         // loading starts true and error starts empty. WorkspaceInitTask gets both cells, and the
         // content box below reads them in that order.
         MutableState loading$delegate = (MutableState) var3;
         Object var4 = $composer.rememberedValue();
         if (var4 == empty) {
            var4 = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(var4);
         }
         MutableState error$delegate = (MutableState) var4;
         Object var5 = $composer.rememberedValue();
         if (var5 == empty) {
            var5 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(var5);
         }
         MutableState pickerOpen$delegate = (MutableState) var5;
         Object var6 = $composer.rememberedValue();
         if (var6 == empty) {
            var6 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(var6);
         }
         MutableState showNew$delegate = (MutableState) var6;
         Object var7 = $composer.rememberedValue();
         if (var7 == empty) {
            var7 = new WorkspaceInitTask(error$delegate, loading$delegate);
            $composer.updateRememberedValue(var7);
         }
         // The key is the constant Unit.INSTANCE, so it never changes between recompositions of
         // this screen.
         MathUtils.launchedEffect((Function2) var7, $composer, Unit.INSTANCE);
         // systemBarsPadding and then imePadding keep the column clear of the system bars and the
         // on-screen keyboard.
         UiModifier screenPadding = SnapshotLock.imePadding(SnapshotLock.systemBarsPadding(Modifiers.FILL_SIZE));
         MeasurePolicy columnPolicy = Columns.policy(Arrangements.TOP, Alignments.START, $composer, 0);
         int columnHash = Long.hashCode($composer.compositeKeyHash);
         CompositionLocalMap columnLocals = $composer.currentCompositionLocalMap();
         UiModifier columnModifier = ModifierMaterializer.materialize($composer, screenPadding);
         $composer.startReusableNode();
         boolean inserting = $composer.inserting;
         Function0 factory = UiNode.CONSTRUCTOR;
         if (inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         NodeUpdater.set(setMeasurePolicy, $composer, columnPolicy);
         NodeUpdater.set(setLocalMap, $composer, columnLocals);
         NodeUpdater.setKeyHash(columnHash, $composer, setKeyHash, $composer);
         NodeUpdater.set(setModifier, $composer, columnModifier);
         String title = I18n.tr("Workspace", new Object[0]);
         $composer.startReplaceGroup(1929768337);
         String project = ProjectManager.currentProject();
         // An empty project name shows 'No project' as the subtitle. The picker chip uses its own
         // fallback label, 'Project'.
         String subtitle = project.length() == 0 ? I18n.tr("No project", new Object[0]) : project;
         $composer.end(false);
         // The picker lambda is wrapped and remembered under a fixed key. It captures pickerOpen
         // and showNew, which are remembered cells, so the picker and the New project dialog below
         // share the same showNew.
         AgentUiKt.TopBar(title, subtitle, onAgentRun, null, RestartableComposableLambda.remember(253210527, true, projectPicker(pickerOpen$delegate, showNew$delegate), $composer), $composer, $dirty << 6 & 0x380 | 0x6000, 8);
         UiModifier tabsPadding = MathUtils.paddingSymmetric(Modifiers.FILL_WIDTH, 12.0F, 4.0F);
         MeasurePolicy tabsPolicy = Rows.policy(new SpacedArrangement(6.0F, new ArrangementAlign((byte) 0)), top, $composer, 6);
         int tabsHash = Long.hashCode($composer.compositeKeyHash);
         CompositionLocalMap tabsLocals = $composer.currentCompositionLocalMap();
         UiModifier tabsModifier = ModifierMaterializer.materialize($composer, tabsPadding);
         $composer.startReusableNode();
         if ($composer.inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         NodeUpdater.set(setMeasurePolicy, $composer, tabsPolicy);
         NodeUpdater.set(setLocalMap, $composer, tabsLocals);
         NodeUpdater.setKeyHash(tabsHash, $composer, setKeyHash, $composer);
         NodeUpdater.set(setModifier, $composer, tabsModifier);
         $composer.startReplaceGroup(1782707536);
         // The tab keys are fixed strings stored in outputMode, while only the labels are
         // translated. The switch below and tabAction therefore work the same in any language.
         for (Pair tab : (List<Pair>) CollectionsKt.listOf(new Pair[]{new Pair("files", "Files"), new Pair("code", "Code"),
               new Pair("output", "Output"), new Pair("tools", "Tools")})) {
            String key = (String) tab.getFirst();
            String s1 = I18n.tr((String) tab.getSecond(), new Object[0]);
            String badge;
            // The output tab shows a dot while a command is running
            if (Intrinsics.areEqual(key, "output")) {
               if ((Boolean) ProjectManager.running.getValue()) {
                  badge = " \u2022";
               } else {
                  badge = "";
               }
            } else {
               badge = "";
            }
            String s2 = s1 + badge;
            // A chip is selected when outputMode holds exactly its key.
            boolean selected = Intrinsics.areEqual((String) ProjectManager.outputMode.getValue(), key);
            boolean keyChanged = $composer.changed(key);
            Object onSelect = $composer.rememberedValue();
            // Each chip's callback is keyed on its tab key. The keys never change, so each
            // callback is built once.
            if (keyChanged || onSelect == empty) {
               onSelect = tabAction(key);
               $composer.updateRememberedValue(onSelect);
            }
            AgentUiKt.Chip(0, 20, (Function0) onSelect, $composer, null, null, s2, selected);
         }
         $composer.end(false);
         $composer.end(true);
         UiModifier contentWeight = new LayoutWeightElement(1.0F, true).then(Modifiers.FILL_WIDTH);
         MeasurePolicy contentPolicy = Boxes.policy(Alignments.TOP_START, false);
         int contentHash = Long.hashCode($composer.compositeKeyHash);
         CompositionLocalMap contentLocals = $composer.currentCompositionLocalMap();
         UiModifier contentModifier = ModifierMaterializer.materialize($composer, contentWeight);
         $composer.startReusableNode();
         if ($composer.inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         NodeUpdater.set(setMeasurePolicy, $composer, contentPolicy);
         NodeUpdater.set(setLocalMap, $composer, contentLocals);
         NodeUpdater.setKeyHash(contentHash, $composer, setKeyHash, $composer);
         NodeUpdater.set(setModifier, $composer, contentModifier);
         // Loading is checked first, then a non-empty error, which is shown as the empty state's
         // message, and only then a tab.
         if ((Boolean) loading$delegate.getValue()) {
            $composer.startReplaceGroup(1883282399);
            UiModifier loadingPadding = MathUtils.padding(EmptyModifier.INSTANCE, 20.0F);
            MeasurePolicy loadingPolicy = Rows.policy(Arrangements.START, top, $composer, 0);
            int loadingHash = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap loadingLocals = $composer.currentCompositionLocalMap();
            UiModifier loadingModifier = ModifierMaterializer.materialize($composer, loadingPadding);
            $composer.startReusableNode();
            if ($composer.inserting) {
               $composer.createNode(factory);
            } else {
               $composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, $composer, loadingPolicy);
            NodeUpdater.set(setLocalMap, $composer, loadingLocals);
            NodeUpdater.setKeyHash(loadingHash, $composer, setKeyHash, $composer);
            NodeUpdater.set(setModifier, $composer, loadingModifier);
            AgentUiKt.ThreeDots(0, 1, 0L, $composer);
            $composer.end(true);
            $composer.end(false);
         } else if (((String) error$delegate.getValue()).length() > 0) {
            $composer.startReplaceGroup(1883285172);
            AgentUiKt.EmptyState(IconLibrary.errorIcon.getValue(), I18n.tr("Could not open the workspace", new Object[0]),
                  (String) error$delegate.getValue(), null, $composer, 0, 24);
            $composer.end(false);
         } else {
            $composer.startReplaceGroup(-1747605338);
            String selectedTab = (String) ProjectManager.outputMode.getValue();
            // The hash compares only narrow the choice; each branch still checks equals, so a
            // different string with a matching hash falls to the Files tab. The first number leads
            // to the 'output' check, the second to 'code', the third to 'tools'.
            int tabHash = selectedTab.hashCode();
            // Any tab other than code, output and tools shows the file list
            if (tabHash != -1005512447) {
               if (tabHash != 3059181) {
                  if (tabHash == 110545371 && selectedTab.equals("tools")) {
                     $composer.startReplaceGroup(1883292411);
                     // Every tab is called with 0 flags. Each fallback branch to FilesTab uses the
                     // same group key, so the Files group is one slot whichever branch reaches it.
                     ToolsTab(0, $composer);
                     $composer.end(false);
                  } else {
                     $composer.startReplaceGroup(1883293691);
                     FilesTab(0, $composer);
                     $composer.end(false);
                  }
               } else if (selectedTab.equals("code")) {
                  $composer.startReplaceGroup(1883289564);
                  CodeTab(0, $composer);
                  $composer.end(false);
               } else {
                  $composer.startReplaceGroup(1883293691);
                  FilesTab(0, $composer);
                  $composer.end(false);
               }
            } else if (selectedTab.equals("output")) {
               $composer.startReplaceGroup(1883291004);
               OutputTab(0, $composer);
               $composer.end(false);
            } else {
               $composer.startReplaceGroup(1883293691);
               FilesTab(0, $composer);
               $composer.end(false);
            }
            $composer.end(false);
         }
         // These two ends close the content box node and then the outer column node.
         $composer.end(true);
         $composer.end(true);
         // The picker's New project entry opens this dialog through showNew. ValueConverter code
         // 17 receives the submitted name.
         if ((Boolean) showNew$delegate.getValue()) {
            $composer.startReplaceGroup(-594854504);
            String dialogTitle = I18n.tr("New project", new Object[0]);
            String dialogHint = I18n.tr("Name (letters, numbers, - and _)", new Object[0]);
            String dialogButton = I18n.tr("Create", new Object[0]);
            Object onCreate = $composer.rememberedValue();
            if (onCreate == empty) {
               onCreate = new ValueConverter((byte) 17);
               $composer.updateRememberedValue(onCreate);
            }
            Function1 onCreateSubmit = (Function1) onCreate;
            Object onDismiss = $composer.rememberedValue();
            if (onDismiss == empty) {
               onDismiss = setter(showNew$delegate, Boolean.FALSE);
               $composer.updateRememberedValue(onDismiss);
            }
            AgentUiKt.InputDialog(dialogTitle, "", dialogHint, dialogButton, onCreateSubmit, (Function0) onDismiss, $composer, 1769520, 16);
            $composer.end(false);
         } else {
            $composer.startReplaceGroup(-1260086122);
            $composer.end(false);
         }
      } else {
         $composer.skipToGroupEnd();
      }
      ScopeUpdate scope = $composer.endRestartGroup();
      if (scope != null) {
         scope.block = (Function2) (c, ignored) -> {
            WorkspaceScreen(onAgentRun, (ComposeContext) c, $$changed | 1);
            return Unit.INSTANCE;
         };
      }
   }

   /**
    * Builds the preview address only when both previewKey and baseUrl are non-empty; otherwise it
    * returns with no message. The project name goes through Uri.encode. relRaw is split on '/' and
    * each piece is converted by ValueConverter code 11 before being joined. Example: project
    * 'demo' and path 'site/index.html' give baseUrl + '/preview/' + previewKey + '/demo/site/'
    * followed by the converted 'index.html'.
    */
   public static final void openPreview(String relRaw) {
      if (ProjectManager.previewKey.length() != 0) {
         if (AstroApiClient.baseUrl.length() != 0) {
            String baseUrl = AstroApiClient.baseUrl;
            String previewKey = ProjectManager.previewKey;
            String project = Uri.encode(ProjectManager.currentProject());
            // Each path segment is encoded on its own so the slashes survive
            String path = CollectionsKt.joinToString(StringsKt.split(relRaw, new char[]{'/'}, false, 0), "/", "", "", -1, "...", new ValueConverter((byte) 11));
            String url = new StringBuilder().append(baseUrl).append("/preview/").append(previewKey).append("/").append(project)
                  .append("/").append(path).toString();
            // previewAction reaches this through afterSave, and the finished address goes to the
            // UI's openLink.
            AstroApp.instance.getUi().openLink(url);
            return;
         }
      }
   }

   // ---- The tabs' callbacks ----

   /** Sets state to value (opens or closes a dialog). */
   static Function0 setter(MutableState state, Object value) {
      // The returned action captures value. setter(x, null) clears a nullable cell and setter(x,
      // TRUE) opens a dialog, and tapping again to write the same value causes no state change
      // under the structural policy.
      return () -> {
         state.setValue(value);
         return Unit.INSTANCE;
      };
   }

   /** A text field's onValueChange writing the new value (its text, or the editor's text with its selection) into state. */
   static Function1 textSetter(MutableState state) {
      // The value is stored as passed, with no conversion. CodeTab later reads its cell back as an
      // EditorValue and OutputTab reads its cell as a String, so each cell must start with the
      // matching kind of value.
      return text -> {
         state.setValue(text);
         return Unit.INSTANCE;
      };
   }

   /** A quick-insert key: replaces the editor's selection with the key's text ("⇥" types a tab). */
   static Function0 insertAction(String key, MutableState content$delegate) {
      return () -> {
         EditorValue value = (EditorValue) content$delegate.getValue();
         String text = value.annotated.text;
         // The selection packs its start in the high 32 bits and its end in the low 32 bits.
         // Either can be the larger when a selection was dragged backwards, so min and max put
         // them in order and both are clamped to the text length.
         int a = (int) (value.selection >> 32), b = (int) value.selection;
         int start = Math.max(0, Math.min(Math.min(a, b), text.length()));
         int end = Math.max(start, Math.min(Math.max(a, b), text.length()));
         String insert = key.equals("\u21e5") ? "\t" : key;
         int cursor = start + insert.length();
         // Example: text 'abcd' with a=3 and b=1 gives start 1 and end 3. The key '(' turns this
         // into 'a(d' with a collapsed cursor at 2, packed as (2 << 32) | 2. The '⇥' key inserts
         // one tab character, so the cursor moves by 1.
         content$delegate.setValue(new EditorValue(text.substring(0, start) + insert + text.substring(end), (long) cursor << 32 | cursor, 0));
         return Unit.INSTANCE;
      };
   }

   /** Save: writes the editor text to the open file. */
   static Function0 saveAction(MutableState content$delegate, String path, MutableState loadedContent$delegate) {
      return () -> {
         // The follow-up is null, so Save only writes the file and starts nothing after it.
         saveFile(content$delegate, path, loadedContent$delegate, null);
         return Unit.INSTANCE;
      };
   }

   /** Runs first, or after saving when the editor holds unsaved changes. */
   static void afterSave(MutableState content$delegate, String path, MutableState loadedContent$delegate, Function0 then) {
      // Only the text is compared, so any character difference, whitespace included, leads to a
      // save before the follow-up.
      String text = ((EditorValue) content$delegate.getValue()).annotated.text;
      if (Intrinsics.areEqual(text, loadedContent$delegate.getValue())) {
         then.invoke();
      } else {
         saveFile(content$delegate, path, loadedContent$delegate, then);
      }
   }

   /** Run: saves if needed, then runs the file on the server ({project, path}); the output goes to the Output tab. */
   static Function0 runFileAction(String path, MutableState content$delegate, MutableState loadedContent$delegate) {
      return () -> {
         afterSave(content$delegate, path, loadedContent$delegate, () -> {
            // The path goes in twice: as runCommand's first argument and inside the JSON body next
            // to the project name read at run time, e.g. {project: 'demo', path: 'main.py'}.
            ProjectManager.runCommand(path, JsonUtils.obj(new Pair("project", ProjectManager.currentProject()), new Pair("path", path)));
            return Unit.INSTANCE;
         });
         return Unit.INSTANCE;
      };
   }

   /** Preview in browser: saves if needed, then opens the page. */
   static Function0 previewAction(String path, MutableState content$delegate, MutableState loadedContent$delegate) {
      return () -> {
         afterSave(content$delegate, path, loadedContent$delegate, () -> {
            openPreview(path);
            return Unit.INSTANCE;
         });
         return Unit.INSTANCE;
      };
   }

   /** Ask AI about this file: sends the question with the file's current text to the chat and opens the chat. */
   static Function1 askAction(String path, String extension, MutableState content$delegate) {
      return question -> {
         String text = ((EditorValue) content$delegate.getValue()).annotated.text;
         // Example: the question 'Explain this' for src/a.py gives 'Explain this', a blank line,
         // 'src/a.py:', then a fence tagged 'py' around the text. An empty extension leaves the
         // fence untagged.
         String prompt = question + "\n\n" + path + ":\n```" + extension + "\n" + text + "\n```";
         // The chat is opened before the prompt is sent. The text is read at submit time, so
         // unsaved edits are included.
         ShareHelper.navigate(AstroApp.instance.getUi(), "chat");
         AstroApp.instance.getChat().send(prompt, false, null);
         return Unit.INSTANCE;
      };
   }

   /** Starts job on the chat view model's scope. */
   static Function0 launchAction(Function2 job) {
      return () -> {
         // Uses the default start and an empty context, so the job runs in the chat scope's own
         // context and is not tied to the composition that built the button.
         BuildersKt.launch(AstroApp.instance.getChat().getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
         return Unit.INSTANCE;
      };
   }

   /** Stop: cancels the running command (CommandRunner then clears the running flag). */
   static Function0 stopAction() {
      return () -> {
         // With no job stored, Stop does nothing.
         Job job = ProjectManager.job;
         if (job != null) {
            job.cancel(null);
         }
         return Unit.INSTANCE;
      };
   }

   /** Clear: empties the console. */
   static Function0 clearAction() {
      return () -> {
         // Clearing the list changes lineCount, which re-keys OutputTab's follow effect. With zero
         // lines, followConsole does not scroll.
         ProjectManager.consoleLines.clear();
         return Unit.INSTANCE;
      };
   }

   /** A tab chip: shows that tab. */
   static Function0 tabAction(String key) {
      return () -> {
         // WorkspaceScreen reads outputMode both for the chip highlight and to pick the tab, so
         // this write switches both.
         ProjectManager.outputMode.setValue(key);
         return Unit.INSTANCE;
      };
   }

   /** Opens a file of the project in the Code tab. */
   static Function0 openFileAction(String path) {
      return () -> {
         // The path is set before the tab switch. CodeTab then composes with the new path and
         // resets its editor cells for it.
         ProjectManager.setSelectedPath(path);
         ProjectManager.outputMode.setValue("code");
         return Unit.INSTANCE;
      };
   }

   /** Output tab Run (and Enter in the command field): runs the typed command in the project ({project, command}). */
   static Function0 runCommandAction(MutableState cmdText$delegate) {
      return () -> {
         // Example: '  ls -la ' runs as 'ls -la' and empties the field. A blank entry runs nothing
         // and leaves the field as it was.
         String command = StringsKt.trim((CharSequence) cmdText$delegate.getValue()).toString();
         if (command.length() != 0) {
            ProjectManager.runCommand(command, JsonUtils.obj(new Pair("project", ProjectManager.currentProject()), new Pair("command", command)));
            cmdText$delegate.setValue("");
         }
         return Unit.INSTANCE;
      };
   }

   /** Keeps the console scrolled to its last line. */
   static Function2 followConsole(ListStates.State listState) {
      return (scope, continuation) -> {
         // The size is read when the effect runs, not taken from the keys, and the list scrolls to
         // the last index: 5 lines scroll to index 4. An empty console is left where it is.
         int count = ProjectManager.consoleLines.size();
         if (count > 0) {
            listState.scrollToItem(count - 1);
         }
         return Unit.INSTANCE;
      };
   }

   /** Switches to another project: its file tree is loaded, no file is open, the Files tab shows. */
   static Function0 selectProjectAction(String name, MutableState menuOpen) {
      // Order matters. The menu closes, the project name is stored in prefs, then the open file
      // and both lists are cleared and the Files tab is shown before the reload job launches.
      // Until new lists are set, FilesTab sees both lists empty and shows its empty state.
      return () -> {
         menuOpen.setValue(Boolean.FALSE);
         AstroApp.instance.getPrefs().wsProject.set(name);
         ProjectManager.setSelectedPath(null);
         ProjectManager.files.setValue(CollectionsKt.emptyList());
         ProjectManager.dirs.setValue(CollectionsKt.emptyList());
         ProjectManager.outputMode.setValue("files");
         BuildersKt.launch(AstroApp.instance.getChat().getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppActionCoroutine((byte) 2));
         return Unit.INSTANCE;
      };
   }

   // ---- Composable pieces of the tabs ----

   /** A text line in the given style and colour. */
   static void line(String text, long color, TextFormat style, UiModifier modifier, ComposeContext c) {
      // The last flag passed to Text is 131066 without a modifier and 131064 with one, the same
      // pair the tabs use for their own Text calls. Callers can therefore pass null when they need
      // no modifier.
      LayoutRunner.Text(text, modifier, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style, c, 0, 0, modifier == null ? 131066 : 131064);
   }

   /** The Output tab's console: the lines of ProjectManager.consoleLines in a code-coloured box. */
   static void ConsoleBox(ListStates.State listState, UiModifier modifier, ComposeContext c) {
      // Opens a replace group and a box node and closes them in reverse order: end(true) for the
      // node, then end(false) for the group. The lazy list inside uses the listState that
      // OutputTab's follow effect scrolls, and its items come from ValueConverter code 16.
      c.startReplaceGroup(-1666239515);
      AstroColors colors = AgentUiKt.colors(c);
      UiModifier box = SnapshotLock.background(Clipping.clip(MathUtils.paddingSymmetric(modifier.then(Modifiers.FILL_WIDTH), 8.0F, 0.0F, 2), Shapes.rounded(10.0F)), colors.codeBg, AgentUiKt.RECTANGLE);
      NodeUpdater.open(c, Boxes.policy(Alignments.TOP_START, false), box);
      LazyLists.column(Modifiers.FILL_SIZE, listState, new ColorHolder(10.0F, 10.0F, 10.0F, 10.0F), null, null, null, false, null, new ValueConverter((byte) 16), c, 0, 0);
      c.end(true);
      c.end(false);
   }

   /** The Files tab's list: the folders, then the files (open, rename, delete). */
   static Function1 fileList(MutableState renameOf$delegate, MutableState deleteOf$delegate) {
      return scope -> {
         LazyLists.Scope list = (LazyLists.Scope) scope;
         // Keys are prefixed 'dir:' and 'file:', so a folder and a file with the same name still
         // get distinct keys in the same list.
         list.items((List) ProjectManager.dirs.getValue(), dir -> "dir:" + dir, (Function4) (item, dir, composer, changed) -> {
            folderRow((String) dir, (ComposeContext) composer);
            return Unit.INSTANCE;
         });
         list.items((List) ProjectManager.files.getValue(), file -> "file:" + JsonUtils.text((JSONObject) file, "path", Integer.MAX_VALUE),
               (Function4) (item, file, composer, changed) -> {
                  fileRow((JSONObject) file, renameOf$delegate, deleteOf$delegate, (ComposeContext) composer);
                  return Unit.INSTANCE;
               });
         return Unit.INSTANCE;
      };
   }

   /**
    * Folder rows have no click action. Each shows a muted folder icon and the name with a trailing
    * '/', e.g. 'src/'.
    */
   static void folderRow(String dir, ComposeContext c) {
      AstroColors colors = AgentUiKt.colors(c);
      NodeUpdater.open(c, Rows.policy(Arrangements.START, Alignments.CENTER_VERTICALLY, c, 48), MathUtils.paddingSymmetric(Modifiers.FILL_WIDTH, 6.0F, 8.0F));
      AgentUiKt.Icon(IconLibrary.folder.getValue(), null, null, colors.muted, 18.0F, c, 0, 6);
      Spacers.spacer(c, Modifiers.width(EmptyModifier.INSTANCE, 8.0F));
      line(dir + "/", colors.muted, ((TypeScale) c.consume(TypographyLocal.LOCAL)).bodyMedium, null, c);
      c.end(true);
   }

   /**
    * The whole row opens the file. Its icon and name use the accent colour when the path equals
    * ProjectManager.selectedPath. The two trailing buttons only store this path in renameOf or
    * deleteOf, which FilesTab turns into its dialogs.
    */
   static void fileRow(JSONObject file, MutableState renameOf$delegate, MutableState deleteOf$delegate, ComposeContext c) {
      AstroColors colors = AgentUiKt.colors(c);
      String path = JsonUtils.text(file, "path", Integer.MAX_VALUE);
      boolean open = Intrinsics.areEqual(ProjectManager.selectedPath.getValue(), path);
      // openFileAction and the two setters are built anew on each composition of the row rather
      // than remembered.
      UiModifier row = Clicks.clickable(Modifiers.FILL_WIDTH, true, null, null, openFileAction(path), 14);
      NodeUpdater.open(c, Rows.policy(Arrangements.START, Alignments.CENTER_VERTICALLY, c, 48), MathUtils.paddingSymmetric(row, 6.0F, 2.0F));
      AgentUiKt.Icon(IconLibrary.file.getValue(), null, null, open ? colors.accent : colors.muted, 18.0F, c, 0, 6);
      Spacers.spacer(c, Modifiers.width(EmptyModifier.INSTANCE, 8.0F));
      line(path, open ? colors.accent : colors.text, ((TypeScale) c.consume(TypographyLocal.LOCAL)).bodyMedium, new LayoutWeightElement(1.0F, true), c);
      AgentUiKt.IconButton(IconLibrary.edit.getValue(), I18n.tr("Rename"), setter(renameOf$delegate, path), null, colors.muted, true, 0.0F, c, 0, 72);
      AgentUiKt.IconButton(IconLibrary.trash.getValue(), I18n.tr("Delete"), setter(deleteOf$delegate, path), null, colors.danger, true, 0.0F, c, 0, 72);
      c.end(true);
   }

   /**
    * The Tools tab's list: the Git panel (ContentLambda), the checkpoints and the search. The six
    * cells are the ToolsTab's: commit message, search results, git status, checkpoints, the
    * checkpoint whose restore is being confirmed, and the search query.
    */
   static Function1 toolsList(MutableState commitMessage, MutableState searchResults, MutableState gitStatus, MutableState checkpoints,
         MutableState confirmRestore, MutableState searchQuery) {
      // The item keys 'git', 'checkpoints' and 'search' are constant, so the three panels keep
      // their slots while the cells they read change.
      return scope -> {
         LazyLists.Scope list = (LazyLists.Scope) scope;
         list.item("git", new ContentLambda(gitStatus, checkpoints, commitMessage));
         list.item("checkpoints", (Function3) (item, composer, changed) -> {
            checkpointsPanel(gitStatus, checkpoints, confirmRestore, (ComposeContext) composer);
            return Unit.INSTANCE;
         });
         list.item("search", (Function3) (item, composer, changed) -> {
            searchPanel(searchQuery, searchResults, (ComposeContext) composer);
            return Unit.INSTANCE;
         });
         return Unit.INSTANCE;
      };
   }

   /** Checkpoints: save one now; each saved checkpoint (newest first) can be restored, after a confirmation. */
   static void checkpointsPanel(MutableState gitStatus, MutableState checkpoints, MutableState confirmRestore, ComposeContext c) {
      AstroColors colors = AgentUiKt.colors(c);
      TypeScale type = (TypeScale) c.consume(TypographyLocal.LOCAL);
      NodeUpdater.open(c, Columns.policy(Arrangements.TOP, Alignments.START, c, 0), Modifiers.FILL_WIDTH);
      AgentUiKt.SectionHeader(I18n.tr("Checkpoints"), null, c, 0, 2);
      // saveCheckpoint receives the same gitStatus and checkpoints cells that this panel and
      // ToolsTab read.
      Function0 save = launchAction((Function2) (scope, continuation) -> CheckpointCoroutineKt.saveCheckpoint(gitStatus, checkpoints, (Continuation) continuation));
      AgentUiKt.SecondaryButton(I18n.tr("Save a checkpoint"), save, null, true, IconLibrary.save.getValue(), false, c, 0, 44);
      List list = (List) checkpoints.getValue();
      // Group key 0 is used for the empty case and 1 for the list, so the two layouts never share
      // slots.
      c.startReplaceGroup(list.isEmpty() ? 0 : 1);
      if (list.isEmpty()) {
         line(I18n.tr("No checkpoints yet"), colors.muted, type.bodySmall, null, c);
      } else {
         for (Object item : list) {
            JSONObject checkpoint = (JSONObject) item;
            // Each checkpoint's group is keyed by the hash of its id, so a row keeps its slot when
            // checkpoints are added or reordered.
            c.startReplaceGroup(JsonUtils.text(checkpoint, "id", Integer.MAX_VALUE).hashCode());
            NodeUpdater.open(c, Rows.policy(Arrangements.START, Alignments.CENTER_VERTICALLY, c, 48), MathUtils.paddingSymmetric(Modifiers.FILL_WIDTH, 0.0F, 2.0F));
            NodeUpdater.open(c, Columns.policy(Arrangements.TOP, Alignments.START, c, 0), new LayoutWeightElement(1.0F, true));
            line(JsonUtils.text(checkpoint, "label", Integer.MAX_VALUE), colors.text, type.bodyMedium, null, c);
            // at is read as a number and cast to long. A missing 'at' gives 0 and no date line. A
            // positive value goes to Date as milliseconds since the epoch and is formatted for the
            // device locale, with a medium date and a short time.
            long at = (long) JsonUtils.number(checkpoint, "at", 0.0);
            c.startReplaceGroup(at > 0L ? 1 : 0);
            if (at > 0L) {
               line(java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT).format(new java.util.Date(at)), colors.muted, type.labelSmall, null, c);
            }
            c.end(false);
            // Closes the weighted text column, so the Restore button sits beside it in the row.
            c.end(true);
            // Restore only stores this checkpoint in confirmRestore. The restore itself starts
            // from ToolsTab's confirmation dialog.
            AgentUiKt.SecondaryButton(I18n.tr("Restore"), setter(confirmRestore, checkpoint), null, true, IconLibrary.undo.getValue(), false, c, 0, 44);
            // Closes the checkpoint's row node, then its id-keyed group.
            c.end(true);
            c.end(false);
         }
      }
      c.end(false);
      c.end(true);
   }

   /** Search: finds a text in the project's files; each hit opens its file. */
   static void searchPanel(MutableState searchQuery, MutableState searchResults, ComposeContext c) {
      AstroColors colors = AgentUiKt.colors(c);
      TypeScale type = (TypeScale) c.consume(TypographyLocal.LOCAL);
      NodeUpdater.open(c, Columns.policy(Arrangements.TOP, Alignments.START, c, 0), Modifiers.FILL_WIDTH);
      AgentUiKt.SectionHeader(I18n.tr("Search"), null, c, 0, 2);
      // The field's Enter action and the search button share this one action, built over the query
      // and results cells.
      Function0 search = launchAction(new RemoteActionsRunner(searchQuery, searchResults, (byte) 1));
      NodeUpdater.open(c, Rows.policy(Arrangements.START, Alignments.CENTER_VERTICALLY, c, 48), Modifiers.FILL_WIDTH);
      AgentUiKt.TextField((String) searchQuery.getValue(), textSetter(searchQuery), "", new LayoutWeightElement(1.0F, true), false, false, 0, 0, true, search,
            I18n.tr("Text to find"), c, 0, 0, 240);
      AgentUiKt.IconButton(IconLibrary.search.getValue(), I18n.tr("Search"), search, null, colors.accent, true, 0.0F, c, 0, 72);
      c.end(true);
      for (Object item : (List) searchResults.getValue()) {
         JSONObject hit = (JSONObject) item;
         String path = JsonUtils.text(hit, "path", Integer.MAX_VALUE);
         // A missing line gives 0, and the label then shows only the path: 'src/a.py:12' against
         // 'src/a.py'.
         int lineNo = (int) JsonUtils.number(hit, "line", 0.0);
         // Each hit's group is keyed by the hash of its 'path:line' string.
         c.startReplaceGroup((path + ":" + lineNo).hashCode());
         NodeUpdater.open(c, Columns.policy(Arrangements.TOP, Alignments.START, c, 0),
               MathUtils.paddingSymmetric(Clicks.clickable(Modifiers.FILL_WIDTH, true, null, null, openFileAction(path), 14), 0.0F, 4.0F));
         line(lineNo > 0 ? path + ":" + lineNo : path, colors.accent, type.bodySmall, null, c);
         String text = JsonUtils.text(hit, "text", Integer.MAX_VALUE);
         // Hit text is trimmed and drawn small and muted. Empty text draws nothing, under its own
         // group key 0.
         c.startReplaceGroup(text.length() != 0 ? 1 : 0);
         if (text.length() != 0) {
            line(StringsKt.trim((CharSequence) text).toString(), colors.muted, TextFormat.copy(type.bodySmall, 0L, 0L, null, w22.c, 0L, 0L, null, 16777183), null, c);
         }
         c.end(false);
         c.end(true);
         c.end(false);
      }
      c.end(true);
   }

   /** The top bar's project picker: the current project; its menu switches project or creates one. */
   static Function3 projectPicker(MutableState menuOpen, MutableState showNew) {
      // The chip shows the current project name, or 'Project' when it is empty, and opens the
      // menu.
      return (rowScope, composer, changed) -> {
         ComposeContext c = (ComposeContext) composer;
         String project = ProjectManager.currentProject();
         AgentUiKt.Chip(0, 16, setter(menuOpen, Boolean.TRUE), c, IconLibrary.folder.getValue(), null,
               project.length() == 0 ? I18n.tr("Project") : project, false);
         Function3 entries = (scope, menuComposer, menuChanged) -> {
            ComposeContext m = (ComposeContext) menuComposer;
            for (Object name : (List) ProjectManager.projects.getValue()) {
               m.startReplaceGroup(name.hashCode());
               // Each menu entry is keyed by the hash of the project name and gets
               // selectProjectAction for that name.
               ResultUtils.d((Function2) (tc, tch) -> {
                  line((String) name, AgentUiKt.colors((ComposeContext) tc).text, ((TypeScale) ((ComposeContext) tc).consume(TypographyLocal.LOCAL)).bodyMedium, null, (ComposeContext) tc);
                  return Unit.INSTANCE;
               }, selectProjectAction((String) name, menuOpen), null, null, null, true, null, null, m, 0);
               m.end(false);
            }
            // The New project entry closes the menu before setting showNew, which opens
            // WorkspaceScreen's dialog.
            Function0 newProject = () -> {
               menuOpen.setValue(Boolean.FALSE);
               showNew.setValue(Boolean.TRUE);
               return Unit.INSTANCE;
            };
            ResultUtils.d((Function2) (tc, tch) -> {
               line(I18n.tr("New project"), AgentUiKt.colors((ComposeContext) tc).accent, ((TypeScale) ((ComposeContext) tc).consume(TypographyLocal.LOCAL)).bodyMedium, null, (ComposeContext) tc);
               return Unit.INSTANCE;
            }, newProject, null, null, null, true, null, null, m, 0);
            return Unit.INSTANCE;
         };
         // The dropdown shows while menuOpen is true, and dismissing it sets the cell to false.
         Menus.dropdown((Boolean) menuOpen.getValue(), setter(menuOpen, Boolean.FALSE), null, 0L, null, null, null, AgentUiKt.colors(c).surface, 0.0F, entries, c, 0, 4);
         return Unit.INSTANCE;
      };
   }

   /** The editor's syntax colouring (a visual transformation): the text highlighted as the file's language. */
   public static final class PaletteKey {
      /**
       * language is the lowercased extension from CodeTab and may be empty. dark is the theme
       * flag. Both are handed to SyntaxHighlighter unchanged.
       */
      public final String language;
      public final boolean dark;

      public PaletteKey(String language, boolean dark) {
         this.language = language;
         this.dark = dark;
      }

      /** The highlighted text (an annotated string) for text. */
      public Object filter(String text) {
         // The highlighting is computed afresh on every call. CodeTab remembers only the key, not
         // the highlighted result.
         return SyntaxHighlighter.highlight(text, language, dark);
      }
   }
}

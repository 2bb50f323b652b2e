package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

public abstract class WorkspaceUi {
   // File extensions that get a "Run" button in the editor
   public static final Set runnableExtensions = CollectionUtils.setOf(new String[]{"py", "js", "mjs", "ts", "c", "cpp", "cc", "java", "go", "rs", "sh",
         "rb", "php", "lua", "kt"});

   public static final void CodeTab(final int $$changed, ComposeContext $composer) {
      ShapeSpec rectangle = AgentUiKt.RECTANGLE_SHAPE;
      NodeSetter setModifier = LayoutConstants.SET_MODIFIER;
      NodeSetter setKeyHash = LayoutConstants.SET_KEY_HASH;
      NodeSetter setLocalMap = LayoutConstants.SET_LOCAL_MAP;
      NodeSetter setMeasurePolicy = LayoutConstants.SET_MEASURE_POLICY;
      BoxAlignment topStart = LayoutConstants.TOP_START;
      $composer.startRestartGroup(1957473994);
      if ($composer.shouldExecute($$changed & 1, $$changed != 0)) {
         String selectedPath = (String) ProjectManager.selectedPath.getValue();
         if (selectedPath == null) {
            $composer.startReplaceGroup(-1958119772);
            AgentUiKt.HeaderRow((IconPainter) IconLibrary.fileIcon.getValue(), StringUtils.text("No file open", new Object[0]),
                  StringUtils.text("Pick a file in Files.", new Object[0]), null, $composer, 0, 24);
            $composer.endGroup(false);
            RestartScope scope = $composer.endRestartGroup();
            // This branch has already called endRestartGroup, so it has to return here. Falling
            // through to the endRestartGroup at the end of the method would close the restart
            // group a second time.
            if (scope != null) {
               scope.block = new RestartBlock($$changed, (byte) 24);
               return;
            }
            return;
         }
         // This empty replace group gives the file-open branch its own key, distinct from the
         // no-file branch. Switching between the two swaps groups instead of reusing the other
         // branch's slots.
         $composer.startReplaceGroup(-1958039048);
         $composer.endGroup(false);
         // Editor state is reset whenever another file is selected
         boolean pathChanged = $composer.changed(selectedPath);
         Object rememberedContent = $composer.rememberedValue();
         EmptyMarker empty = ComposerEmpty.EMPTY;
         if (pathChanged || rememberedContent == empty) {
            rememberedContent = StateFactory.mutableStateOf(new EditorValue("", 0L, 6));
            $composer.updateRememberedValue(rememberedContent);
         }
         StateCell content$delegate = (StateCell) rememberedContent;
         boolean pathChanged1 = $composer.changed(selectedPath);
         Object rememberedLoaded = $composer.rememberedValue();
         if (pathChanged1 || rememberedLoaded == empty) {
            rememberedLoaded = StateFactory.mutableStateOf("");
            $composer.updateRememberedValue(rememberedLoaded);
         }
         StateCell loadedContent$delegate = (StateCell) rememberedLoaded;
         boolean pathChanged2 = $composer.changed(selectedPath);
         Object rememberedLoading = $composer.rememberedValue();
         if (pathChanged2 || rememberedLoading == empty) {
            // Loading starts true for every newly selected file, so the dots show until the loader
            // clears it.
            rememberedLoading = StateFactory.mutableStateOf(Boolean.TRUE);
            $composer.updateRememberedValue(rememberedLoading);
         }
         ReadState loading$delegate = (StateCell) rememberedLoading;
         boolean pathChanged3 = $composer.changed(selectedPath);
         Object rememberedBinary = $composer.rememberedValue();
         if (pathChanged3 || rememberedBinary == empty) {
            rememberedBinary = StateFactory.mutableStateOf(Boolean.FALSE);
            $composer.updateRememberedValue(rememberedBinary);
         }
         ReadState binary$delegate = (StateCell) rememberedBinary;
         // showAsk is remembered without a key on selectedPath. An open Ask dialog therefore stays
         // open when another file is selected, and its action is rebuilt for the new path.
         Object rememberedShowAsk = $composer.rememberedValue();
         if (rememberedShowAsk == empty) {
            rememberedShowAsk = StateFactory.mutableStateOf(Boolean.FALSE);
            $composer.updateRememberedValue(rememberedShowAsk);
         }
         StateCell showAsk$delegate = (StateCell) rememberedShowAsk;
         // The loader is rebuilt when the path or any of the four cells changes. After a path
         // switch the cells are new, so the rebuilt loader writes into the same cells this pass
         // reads.
         boolean loaderKeysChanged = $composer.changed(selectedPath) | $composer.changed(binary$delegate) | $composer.changed(loadedContent$delegate) | $composer.changed(content$delegate) | $composer.changed(loading$delegate);
         Object loader = $composer.rememberedValue();
         if (loaderKeysChanged || loader == empty) {
            loader = new CoroutineStateMachine(selectedPath, binary$delegate, loadedContent$delegate, content$delegate, loading$delegate, null, (byte) 7);
            $composer.updateRememberedValue(loader);
         }
         // The effect is keyed on selectedPath, so it starts again for each newly selected file.
         MathUtils.launchedEffect((SuspendBlock) loader, $composer, selectedPath);
         // A file counts as saved when the editor text equals loadedContent. Both start as "" for
         // a new path, so no unsaved dot appears before loading finishes.
         boolean saved = AgentUiKt.areEqual(((EditorValue) content$delegate.getValue()).annotated.text, (String) loadedContent$delegate.getValue());
         boolean dirty = !saved;
         // Only the text after the last dot is kept, and it is lower-cased, so "Main.PY" gives
         // "py". A path with no dot gives "", which matches neither the runnable set nor "html".
         String extension = TextUtils2.substringAfterLast(selectedPath, '.', "").toLowerCase(Locale.ROOT);
         String text = ((EditorValue) content$delegate.getValue()).annotated.text;
         long selection = ((EditorValue) content$delegate.getValue()).selection;
         // Line number of the cursor: newlines before the selection start, plus one
         String p = TextUtils2.take(text, (int) (selection >> 32));
         int count = 0;
         for (int i = 0; i < p.length(); i++) {
            if (p.charAt(i) == '\n') {
               count++;
            }
         }
         int line = count + 1;
         FillElement fillMaxSize = SizeModifiers.FILL_MAX_SIZE;
         ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, LayoutConstants.START, $composer, 0);
         int columnHash = Long.hashCode($composer.compoundKeyHash);
         LocalMap columnLocals = $composer.currentCompositionLocalMap();
         UiModifier columnModifier = ModifierMaterializer.materialize($composer, fillMaxSize);
         // On the first pass the node is created; on later passes the existing node is reused. Its
         // measure policy, locals, key hash and modifier are then set in this order. The matching
         // endGroup(true) closes the node.
         $composer.startReusableNode();
         boolean inserting = $composer.inserting;
         NodeFactory factory = NodeFactories.CONSTRUCTOR;
         if (inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         NodeUpdater.set(setMeasurePolicy, $composer, columnPolicy);
         NodeUpdater.set(setLocalMap, $composer, columnLocals);
         UpdaterHelpers.setKeyHash(columnHash, $composer, setKeyHash, $composer);
         NodeUpdater.set(setModifier, $composer, columnModifier);
         FillElement fillMaxWidth = SizeModifiers.FILL_MAX_WIDTH;
         UiModifier headerPadding = MathUtils.paddingSymmetricDefault(fillMaxWidth, 12.0F, 0.0F, 2);
         RowAlignment centerVertically = LayoutConstants.CENTER_VERTICALLY;
         RowPolicy headerPolicy = RowLayout.measurePolicy(Arrangements.START, centerVertically, $composer, 48);
         int headerHash = Long.hashCode($composer.compoundKeyHash);
         LocalMap headerLocals = $composer.currentCompositionLocalMap();
         UiModifier headerModifier = ModifierMaterializer.materialize($composer, headerPadding);
         $composer.startReusableNode();
         if ($composer.inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         NodeUpdater.set(setMeasurePolicy, $composer, headerPolicy);
         NodeUpdater.set(setLocalMap, $composer, headerLocals);
         UpdaterHelpers.setKeyHash(headerHash, $composer, setKeyHash, $composer);
         NodeUpdater.set(setModifier, $composer, headerModifier);
         // The " •" suffix appears only while the editor text differs from loadedContent.
         String title = selectedPath.concat(!saved ? " \u2022" : "");
         FloatFlagElement weight = new FloatFlagElement(1.0F, true);
         LocalKey typography = TypographyLocals.TYPOGRAPHY;
         TextStyleSpec titleBase = ((TypographyStyles) $composer.consume(typography)).titleStyle;
         FontFamilySpec monospace = FontFamilies.MONOSPACE;
         TextStyleSpec titleStyle = TextStyleSpec.copy(titleBase, 0L, 0L, null, monospace, 0L, 0L, null, 16777183);
         LayoutRunner.Text(title, weight, AgentUiKt.agentColors($composer).text, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, titleStyle, $composer, 0, 24960, 110584);
         String lineLabel = StringUtils.text("Ln #", new Object[]{line});
         TextStyleSpec captionStyle = ((TypographyStyles) $composer.consume(typography)).captionStyle;
         LayoutRunner.Text(lineLabel, null, AgentUiKt.agentColors($composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, captionStyle, $composer, 0, 0, 131066);
         IconPainter saveIcon = (IconPainter) IconLibrary.saveIcon.getValue();
         String saveLabel = StringUtils.text("Save", new Object[0]);
         long accent = AgentUiKt.agentColors($composer).accent;
         boolean saveKeysChanged = $composer.changed(content$delegate) | $composer.changed(selectedPath) | $composer.changed(loadedContent$delegate);
         Object onSave = $composer.rememberedValue();
         if (saveKeysChanged || onSave == empty) {
            onSave = new ItemAction(content$delegate, selectedPath, loadedContent$delegate, (byte) 1);
            $composer.updateRememberedValue(onSave);
         }
         // Save receives dirty in this position, while Run and Preview pass false there.
         AgentUiKt.ButtonRow(saveIcon, saveLabel, (Action) onSave, null, accent, dirty, 0.0F, $composer, 0, 72);
         // This lookup works only while runnableExtensions holds lower-case entries, because
         // extension is always lower-cased.
         if (runnableExtensions.contains(extension)) {
            $composer.startReplaceGroup(642798800);
            IconPainter runIcon = (IconPainter) IconLibrary.runIcon.getValue();
            String runLabel = StringUtils.text("Run", new Object[0]);
            boolean runKeysChanged = $composer.changed(content$delegate) | $composer.changed(selectedPath) | $composer.changed(loadedContent$delegate);
            Object onRun = $composer.rememberedValue();
            if (runKeysChanged || onRun == empty) {
               onRun = new ItemAction(selectedPath, content$delegate, loadedContent$delegate, (byte) 2);
               $composer.updateRememberedValue(onRun);
            }
            AgentUiKt.ButtonRow(runIcon, runLabel, (Action) onRun, null, AgentUiKt.agentColors($composer).success, false, 0.0F, $composer, 0, 104);
         } else {
            // The empty branch opens a group with a different key. Each outcome is then its own
            // group, and the shared endGroup below stays balanced.
            $composer.startReplaceGroup(-1547981422);
         }
         $composer.endGroup(false);
         // Preview is offered only for exactly "html" after lower-casing; "htm" does not qualify.
         if (extension.equals("html")) {
            $composer.startReplaceGroup(642802874);
            IconPainter previewIcon = (IconPainter) IconLibrary.previewIcon.getValue();
            String previewLabel = StringUtils.text("Preview in browser", new Object[0]);
            boolean previewKeysChanged = $composer.changed(content$delegate) | $composer.changed(selectedPath) | $composer.changed(loadedContent$delegate);
            Object onPreview = $composer.rememberedValue();
            if (previewKeysChanged || onPreview == empty) {
               onPreview = new ItemAction(selectedPath, content$delegate, loadedContent$delegate, (byte) 3);
               $composer.updateRememberedValue(onPreview);
            }
            AgentUiKt.ButtonRow(previewIcon, previewLabel, (Action) onPreview, null, 0L, false, 0.0F, $composer, 0, 120);
         } else {
            $composer.startReplaceGroup(-1547876270);
         }
         $composer.endGroup(false);
         IconPainter askIcon = (IconPainter) IconLibrary.askIcon.getValue();
         String askLabel = StringUtils.text("Ask AI about this file", new Object[0]);
         Object onAskOpen = $composer.rememberedValue();
         if (onAskOpen == empty) {
            onAskOpen = new SetStateAction(showAsk$delegate, (byte) 25);
            $composer.updateRememberedValue(onAskOpen);
         }
         AgentUiKt.ButtonRow(askIcon, askLabel, (Action) onAskOpen, null, 0L, false, 0.0F, $composer, 384, 120);
         // Closes the header row node opened above.
         $composer.endGroup(true);
         // Loading is checked before binary, so a binary file still shows the dots until loading
         // is cleared.
         if ((Boolean) loading$delegate.getValue()) {
            $composer.startReplaceGroup(1917217154);
            AgentUiKt.ThreeDots(0, 1, 0L, $composer);
            $composer.endGroup(false);
         } else if ((Boolean) binary$delegate.getValue()) {
            $composer.startReplaceGroup(1917218502);
            AgentUiKt.HeaderRow(IconLibrary.binaryIcon(), StringUtils.text("This file is binary", new Object[0]),
                  StringUtils.text("It can't be edited here.", new Object[0]), null, $composer, 0, 24);
            $composer.endGroup(false);
         } else {
            $composer.startReplaceGroup(1917222311);
            UiModifier editorPadding = MathUtils.padding(AppContainer.horizontalScroll(StreamUtils.border(StreamUtils.background(ContextSwitcher.clip(MathUtils.paddingSymmetricDefault(new FloatFlagElement(1.0F, true).then(fillMaxWidth), 8.0F, 0.0F, 2), CornerShapes.rounded(10.0F)),
                  AgentUiKt.agentColors($composer).editorBackground, rectangle), 1.0F, AgentUiKt.agentColors($composer).border, CornerShapes.rounded(10.0F)), AppContainer.rememberScroll($composer), true), 10.0F);
            BoxPolicy editorPolicy = BoxLayout.measurePolicy(topStart, false);
            int editorHash = Long.hashCode($composer.compoundKeyHash);
            LocalMap editorLocals = $composer.currentCompositionLocalMap();
            UiModifier editorModifier = ModifierMaterializer.materialize($composer, editorPadding);
            $composer.startReusableNode();
            if ($composer.inserting) {
               $composer.createNode(factory);
            } else {
               $composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, $composer, editorPolicy);
            NodeUpdater.set(setLocalMap, $composer, editorLocals);
            UpdaterHelpers.setKeyHash(editorHash, $composer, setKeyHash, $composer);
            NodeUpdater.set(setModifier, $composer, editorModifier);
            AgentColors agentColors = AgentUiKt.agentColors($composer);
            EditorValue value = (EditorValue) content$delegate.getValue();
            TextStyleSpec bodyStyle = ((TypographyStyles) $composer.consume(typography)).bodyStyle;
            long fontSize = TextUnits.sp(13);
            long lineHeight = TextUnits.sp(19);
            long textColor = agentColors.text;
            boolean dark = agentColors.dark;
            TextStyleSpec editorStyle = TextStyleSpec.copy(bodyStyle, textColor, fontSize, null, monospace, 0L, lineHeight, null, 16646108);
            TextUnitHolder cursorBrush = new TextUnitHolder(agentColors.accent);
            // The highlighter key is rebuilt only when the extension or the dark flag changes, not
            // on each edit.
            boolean highlightKeysChanged = $composer.changed(extension) | $composer.changedBoolean(dark);
            Object rememberedHighlight = $composer.rememberedValue();
            if (highlightKeysChanged || rememberedHighlight == empty) {
               rememberedHighlight = new PaletteKey(extension, dark);
               $composer.updateRememberedValue(rememberedHighlight);
            }
            PaletteKey highlight = (PaletteKey) rememberedHighlight;
            KeyboardConfig keyboard = new KeyboardConfig(2, 0, 121);
            boolean contentChanged = $composer.changed(content$delegate);
            Object onValueChange = $composer.rememberedValue();
            if (contentChanged || onValueChange == empty) {
               onValueChange = new MutableAction(content$delegate, (byte) 10);
               $composer.updateRememberedValue(onValueChange);
            }
            EditorField.show(value, (ValueCallback) onValueChange, fillMaxWidth, false, editorStyle, keyboard, null, 0, 0, highlight, null, cursorBrush, null, $composer, 1573248);
            // Closes the editor box node, then the editor's replace group.
            $composer.endGroup(true);
            $composer.endGroup(false);
         }
         UiModifier keysPadding = MathUtils.padding(AppContainer.horizontalScroll(fillMaxWidth, AppContainer.rememberScroll($composer), false), 6.0F);
         RowPolicy keysPolicy = RowLayout.measurePolicy(new Spacing(4.0F, new SpacingAlign((byte) 0)), LayoutConstants.TOP, $composer, 6);
         int keysHash = Long.hashCode($composer.compoundKeyHash);
         LocalMap keysLocals = $composer.currentCompositionLocalMap();
         UiModifier keysModifier = ModifierMaterializer.materialize($composer, keysPadding);
         $composer.startReusableNode();
         if ($composer.inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         NodeUpdater.set(setMeasurePolicy, $composer, keysPolicy);
         NodeUpdater.set(setLocalMap, $composer, keysLocals);
         UpdaterHelpers.setKeyHash(keysHash, $composer, setKeyHash, $composer);
         NodeUpdater.set(setModifier, $composer, keysModifier);
         $composer.startReplaceGroup(-636674727);
         // Quick-insert keys for symbols that are awkward on a phone keyboard
         for (String s : (List<String>) ArrayUtils.listOf(new String[]{"\u21e5", "{", "}", "(", ")", "[", "]", ";", ":", "=",
               "\"", "'", "<", ">", "/", "\\", "|", "&", "!", "_", "#"})) {
            UiModifier chip = StreamUtils.background(ContextSwitcher.clip(ModifierCompanion.INSTANCE, CornerShapes.rounded(8.0F)), AgentUiKt.agentColors($composer).chipBackground, rectangle);
            // The click action is keyed on the symbol and the content cell, so each chip inserts
            // its own string into the current editor cell.
            boolean keyChanged = $composer.changed(s) | $composer.changed(content$delegate);
            Object onKey = $composer.rememberedValue();
            if (keyChanged || onKey == empty) {
               onKey = new ItemClickAction(s, content$delegate, (byte) 6);
               $composer.updateRememberedValue(onKey);
            }
            UiModifier keyPadding = MathUtils.paddingSymmetric(Clickables.clickableDefault(chip, false, null, null, (Action) onKey, 15), 12.0F, 8.0F);
            BoxPolicy keyPolicy = BoxLayout.measurePolicy(topStart, false);
            int keyHash = Long.hashCode($composer.compoundKeyHash);
            LocalMap keyLocals = $composer.currentCompositionLocalMap();
            UiModifier keyModifier = ModifierMaterializer.materialize($composer, keyPadding);
            $composer.startReusableNode();
            if ($composer.inserting) {
               $composer.createNode(factory);
            } else {
               $composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, $composer, keyPolicy);
            NodeUpdater.set(setLocalMap, $composer, keyLocals);
            UpdaterHelpers.setKeyHash(keyHash, $composer, setKeyHash, $composer);
            NodeUpdater.set(setModifier, $composer, keyModifier);
            TextStyleSpec keyStyle = TextStyleSpec.copy(((TypographyStyles) $composer.consume(TypographyLocals.TYPOGRAPHY)).bodyStyle, 0L, 0L, null, FontFamilies.MONOSPACE, 0L, 0L, null, 16777183);
            LayoutRunner.Text(s, null, AgentUiKt.agentColors($composer).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, keyStyle, $composer, 0, 0, 131066);
            $composer.endGroup(true);
         }
         // Closes, in order, the key-loop group, the key row node and the outer column. The Ask
         // dialog below sits outside the column.
         $composer.endGroup(false);
         $composer.endGroup(true);
         $composer.endGroup(true);
         if ((Boolean) showAsk$delegate.getValue()) {
            $composer.startReplaceGroup(-63036051);
            Object[] titleArgs = new Object[1];
            // The dialog title shows the part after the last '/', or the whole path when there is
            // none: "src/app.js" gives "app.js".
            titleArgs[0] = TextUtils2.substringAfterLast(selectedPath, '/', selectedPath);
            String askTitle = StringUtils.text("Ask AI about #", titleArgs);
            String askHint = StringUtils.text("e.g. Find the bug, or add comments", new Object[0]);
            String askButton = StringUtils.text("Ask", new Object[0]);
            // The ask action holds the path, extension and content cell, and is rebuilt when any
            // of them changes.
            boolean askKeysChanged = $composer.changed(selectedPath) | $composer.changed(extension) | $composer.changed(content$delegate);
            Object onAsk = $composer.rememberedValue();
            if (askKeysChanged || onAsk == empty) {
               onAsk = new AskAction(selectedPath, extension, content$delegate, (byte) 26);
               $composer.updateRememberedValue(onAsk);
            }
            ValueCallback onAskSubmit = (ValueCallback) onAsk;
            Object onAskDismiss = $composer.rememberedValue();
            if (onAskDismiss == empty) {
               onAskDismiss = new SetStateAction(showAsk$delegate, (byte) 26);
               $composer.updateRememberedValue(onAskDismiss);
            }
            AgentUiKt.SaveDialog(askTitle, "", askHint, askButton, onAskSubmit, (Action) onAskDismiss, $composer, 1572912, 16);
            $composer.endGroup(false);
         } else {
            $composer.startReplaceGroup(-1953776424);
            $composer.endGroup(false);
         }
      } else {
         $composer.skipToGroupEnd();
      }
      RestartScope scope = $composer.endRestartGroup();
      if (scope != null) {
         scope.block = new RestartBlock($$changed, (byte) 25);
      }
   }

   /**
    * Reads the editor text once, before launching, so edits made while the job runs are not part
    * of this save. The job runs on the scope held by AppContainer, not on one remembered in
    * composition.
    */
   public static final void saveFile(StateCell $content$delegate, String $runnerUrl, StateCell $loadedContent$delegate, Action $onAgentRun) {
      String text = ((EditorValue) $content$delegate.getValue()).annotated.text;
      AgentUiKt.launch((CoroutineScopeLike) AppContainer.instance().coroutines().scope, null, new CoroutineBlock($runnerUrl, text, $onAgentRun, $loadedContent$delegate, null, (byte) 14), 3);
   }

   public static final void FilesTab(final int $$changed, ComposeContext $composer) {
      $composer.startRestartGroup(823892664);
      if ($composer.shouldExecute($$changed & 1, $$changed != 0)) {
         Object var3 = $composer.rememberedValue();
         EmptyMarker empty = ComposerEmpty.EMPTY;
         if (var3 == empty) {
            var3 = StateFactory.mutableStateOf(Boolean.FALSE);
            $composer.updateRememberedValue(var3);
         }
         StateCell showNew$delegate = (StateCell) var3;
         Object var4 = $composer.rememberedValue();
         if (var4 == empty) {
            var4 = StateFactory.mutableStateOf(Boolean.FALSE);
            $composer.updateRememberedValue(var4);
         }
         StateCell showDir$delegate = (StateCell) var4;
         Object var5 = $composer.rememberedValue();
         if (var5 == empty) {
            var5 = StateFactory.mutableStateOf(null);
            $composer.updateRememberedValue(var5);
         }
         StateCell renameOf$delegate = (StateCell) var5;
         Object var6 = $composer.rememberedValue();
         if (var6 == empty) {
            var6 = StateFactory.mutableStateOf(null);
            $composer.updateRememberedValue(var6);
         }
         StateCell deleteOf$delegate = (StateCell) var6;
         FillElement fillMaxSize = SizeModifiers.FILL_MAX_SIZE;
         ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, LayoutConstants.START, $composer, 0);
         int columnHash = Long.hashCode($composer.compoundKeyHash);
         LocalMap columnLocals = $composer.currentCompositionLocalMap();
         UiModifier columnModifier = ModifierMaterializer.materialize($composer, fillMaxSize);
         $composer.startReusableNode();
         boolean inserting = $composer.inserting;
         NodeFactory factory = NodeFactories.CONSTRUCTOR;
         if (inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         NodeSetter setMeasurePolicy = LayoutConstants.SET_MEASURE_POLICY;
         NodeUpdater.set(setMeasurePolicy, $composer, columnPolicy);
         NodeSetter setLocalMap = LayoutConstants.SET_LOCAL_MAP;
         NodeUpdater.set(setLocalMap, $composer, columnLocals);
         Integer boxedHash = columnHash;
         NodeSetter setKeyHash = LayoutConstants.SET_KEY_HASH;
         NodeUpdater.set(setKeyHash, $composer, boxedHash);
         NodeUpdater.afterKeyHash($composer);
         NodeSetter setModifier = LayoutConstants.SET_MODIFIER;
         NodeUpdater.set(setModifier, $composer, columnModifier);
         UiModifier toolbarPadding = MathUtils.paddingSymmetricDefault(ModifierCompanion.INSTANCE, 12.0F, 0.0F, 2);
         RowPolicy toolbarPolicy = RowLayout.measurePolicy(new Spacing(6.0F, new SpacingAlign((byte) 0)), LayoutConstants.TOP, $composer, 6);
         int toolbarHash = Long.hashCode($composer.compoundKeyHash);
         LocalMap toolbarLocals = $composer.currentCompositionLocalMap();
         UiModifier toolbarModifier = ModifierMaterializer.materialize($composer, toolbarPadding);
         $composer.startReusableNode();
         if ($composer.inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         NodeUpdater.set(setMeasurePolicy, $composer, toolbarPolicy);
         NodeUpdater.set(setLocalMap, $composer, toolbarLocals);
         UpdaterHelpers.setKeyHash(toolbarHash, $composer, setKeyHash, $composer);
         NodeUpdater.set(setModifier, $composer, toolbarModifier);
         String newFileLabel = StringUtils.text("New file", new Object[0]);
         IconPainter newFileIcon = (IconPainter) IconLibrary.newFileIcon.getValue();
         Object onNewFile = $composer.rememberedValue();
         if (onNewFile == empty) {
            onNewFile = new SetStateAction(showNew$delegate, (byte) 27);
            $composer.updateRememberedValue(onNewFile);
         }
         AgentUiKt.ChipButton(3072, 18, (Action) onNewFile, $composer, newFileIcon, null, newFileLabel, false);
         String newFolderLabel = StringUtils.text("New folder", new Object[0]);
         IconPainter newFolderIcon = (IconPainter) IconLibrary.newFolderIcon.getValue();
         Object onNewFolder = $composer.rememberedValue();
         if (onNewFolder == empty) {
            onNewFolder = new SetStateAction(showDir$delegate, (byte) 29);
            $composer.updateRememberedValue(onNewFolder);
         }
         AgentUiKt.ChipButton(3072, 18, (Action) onNewFolder, $composer, newFolderIcon, null, newFolderLabel, false);
         String refreshLabel = StringUtils.text("Refresh", new Object[0]);
         IconPainter refreshIcon = (IconPainter) IconLibrary.refreshIcon.getValue();
         Object onRefresh = $composer.rememberedValue();
         if (onRefresh == empty) {
            onRefresh = new RefreshAction((byte) 24);
            $composer.updateRememberedValue(onRefresh);
         }
         AgentUiKt.ChipButton(3072, 18, (Action) onRefresh, $composer, refreshIcon, null, refreshLabel, false);
         $composer.endGroup(true);
         // The empty-project hint needs both files and dirs to be empty, so a project holding only
         // folders shows no hint. The list below is composed in both cases.
         if (((List) ProjectManager.files.getValue()).isEmpty() && ((List) ProjectManager.dirs.getValue()).isEmpty()) {
            $composer.startReplaceGroup(1550763919);
            AgentUiKt.HeaderRow((IconPainter) IconLibrary.emptyProjectIcon.getValue(), StringUtils.text("This project is empty", new Object[0]),
                  StringUtils.text("Create a file, or send code from chat with \u201cOpen in Workspace\u201d.", new Object[0]),
                  null, $composer, 0, 24);
         } else {
            $composer.startReplaceGroup(829165204);
         }
         $composer.endGroup(false);
         ColorHolder listPadding = new ColorHolder(12.0F, 12.0F, 12.0F, 12.0F);
         // The list content is remembered once, without keys. It only holds the rename and delete
         // cells, which stay the same for the life of this composition.
         Object listContent = $composer.rememberedValue();
         if (listContent == empty) {
            listContent = new ToolbarContent(renameOf$delegate, deleteOf$delegate, (byte) 4);
            $composer.updateRememberedValue(listContent);
         }
         ContextUtils.lazyColumn(null, null, listPadding, null, null, null, false, null, (ValueCallback) listContent, $composer, 805306752, 507);
         $composer.endGroup(true);
         if ((Boolean) showNew$delegate.getValue()) {
            $composer.startReplaceGroup(1486990632);
            String dialogTitle = StringUtils.text("New file", new Object[0]);
            String dialogHint = StringUtils.text("Path, e.g. main.py or src/app.js", new Object[0]);
            String dialogButton = StringUtils.text("Create", new Object[0]);
            Object onCreate = $composer.rememberedValue();
            if (onCreate == empty) {
               onCreate = new ValueConverter((byte) 12);
               $composer.updateRememberedValue(onCreate);
            }
            ValueCallback onCreateSubmit = (ValueCallback) onCreate;
            Object onDismiss = $composer.rememberedValue();
            if (onDismiss == empty) {
               onDismiss = new ValueAction(showNew$delegate, (byte) 0);
               $composer.updateRememberedValue(onDismiss);
            }
            AgentUiKt.SaveDialog(dialogTitle, "", dialogHint, dialogButton, onCreateSubmit, (Action) onDismiss, $composer, 1769520, 16);
            $composer.endGroup(false);
         } else {
            $composer.startReplaceGroup(-1147546262);
            $composer.endGroup(false);
         }
         if ((Boolean) showDir$delegate.getValue()) {
            $composer.startReplaceGroup(1487003898);
            String dialogTitle = StringUtils.text("New folder", new Object[0]);
            String dialogHint = StringUtils.text("Folder path", new Object[0]);
            String dialogButton = StringUtils.text("Create", new Object[0]);
            Object onCreate = $composer.rememberedValue();
            if (onCreate == empty) {
               onCreate = new ValueConverter((byte) 13);
               $composer.updateRememberedValue(onCreate);
            }
            ValueCallback onCreateSubmit = (ValueCallback) onCreate;
            Object onDismiss = $composer.rememberedValue();
            if (onDismiss == empty) {
               onDismiss = new ValueAction(showDir$delegate, (byte) 1);
               $composer.updateRememberedValue(onDismiss);
            }
            AgentUiKt.SaveDialog(dialogTitle, "", dialogHint, dialogButton, onCreateSubmit, (Action) onDismiss, $composer, 1769520, 16);
            $composer.endGroup(false);
         } else {
            $composer.startReplaceGroup(-1147209974);
            $composer.endGroup(false);
         }
         // renameOf and deleteOf hold a path while their dialog is open; null means the dialog is
         // closed.
         String renameOf = (String) renameOf$delegate.getValue();
         if (renameOf == null) {
            $composer.startReplaceGroup(-1147182664);
            $composer.endGroup(false);
         } else {
            $composer.startReplaceGroup(-1147182663);
            String dialogTitle = StringUtils.text("Rename", new Object[0]);
            String dialogHint = StringUtils.text("New path", new Object[0]);
            String dialogButton = StringUtils.text("Rename", new Object[0]);
            // The rename action is rebuilt when the target path changes, so it acts on the path
            // the dialog shows.
            boolean renameChanged = $composer.changed(renameOf);
            Object onRename = $composer.rememberedValue();
            if (renameChanged || onRename == empty) {
               onRename = new RenameAction(renameOf, (byte) 9);
               $composer.updateRememberedValue(onRename);
            }
            ValueCallback onRenameSubmit = (ValueCallback) onRename;
            Object onDismiss = $composer.rememberedValue();
            if (onDismiss == empty) {
               onDismiss = new ValueAction(renameOf$delegate, (byte) 2);
               $composer.updateRememberedValue(onDismiss);
            }
            // Unlike the create dialogs, this one starts filled with the current path.
            AgentUiKt.SaveDialog(dialogTitle, renameOf, dialogHint, dialogButton, onRenameSubmit, (Action) onDismiss, $composer, 1572864, 16);
            $composer.endGroup(false);
         }
         String deleteOf = (String) deleteOf$delegate.getValue();
         if (deleteOf == null) {
            $composer.startReplaceGroup(-1146765125);
            $composer.endGroup(false);
         } else {
            $composer.startReplaceGroup(-1146765124);
            String dialogTitle = StringUtils.text("Delete #?", new Object[]{deleteOf});
            String dialogMessage = StringUtils.text("A checkpoint is made first, so you can restore it from Tools.", new Object[0]);
            String dialogButton = StringUtils.text("Delete", new Object[0]);
            // The delete action is rebuilt when the target changes, so confirming deletes the path
            // named in the title.
            boolean deleteChanged = $composer.changed(deleteOf);
            Object onDelete = $composer.rememberedValue();
            if (deleteChanged || onDelete == empty) {
               onDelete = new KeyAction(deleteOf, (byte) 7);
               $composer.updateRememberedValue(onDelete);
            }
            Action onDeleteConfirm = (Action) onDelete;
            Object onDismiss = $composer.rememberedValue();
            if (onDismiss == empty) {
               onDismiss = new SetStateAction(deleteOf$delegate, (byte) 28);
               $composer.updateRememberedValue(onDismiss);
            }
            AgentUiKt.ConfirmDialog(dialogTitle, dialogMessage, dialogButton, onDeleteConfirm, (Action) onDismiss, false, $composer, 24576, 32);
            $composer.endGroup(false);
         }
      } else {
         $composer.skipToGroupEnd();
      }
      RestartScope scope = $composer.endRestartGroup();
      if (scope != null) {
         scope.block = new RestartBlock($$changed, (byte) 26);
      }
   }

   public static final void setFlag(StateCell $showNew$delegate, boolean it) {
      $showNew$delegate.setValue(it);
   }

   public static final void OutputTab(final int $$changed, ComposeContext $composer) {
      $composer.startRestartGroup(-112386978);
      if ($composer.shouldExecute($$changed & 1, $$changed != 0)) {
         Object var3 = $composer.rememberedValue();
         EmptyMarker empty = ComposerEmpty.EMPTY;
         if (var3 == empty) {
            var3 = StateFactory.mutableStateOf("");
            $composer.updateRememberedValue(var3);
         }
         StateCell cmdText$delegate = (StateCell) var3;
         CoroutineScopeHolder scope = CoroutineHelpers.rememberScope($composer);
         ObservableList consoleLines = ProjectManager.consoleLines;
         Integer lineCount = consoleLines.size();
         JsonPair last = (JsonPair) ListUtils.lastOrNull(consoleLines);
         String lastText;
         Integer tail;
         // tail is null when there is no line or the last line's text is null; otherwise it is
         // that text's length.
         if (last != null && (lastText = (String) last.second) != null) {
            tail = lastText.length();
         } else {
            tail = null;
         }
         // Keep the console scrolled as lines are added or the last line grows
         boolean scopeChanged = $composer.changed(scope);
         Object follow = $composer.rememberedValue();
         // The follow coroutine is rebuilt only when the remembered scope changes, not on each new
         // line.
         if (scopeChanged || follow == empty) {
            follow = new ListSyncCoroutine(scope, null, (byte) 1);
            $composer.updateRememberedValue(follow);
         }
         // The follow effect restarts when either the line count or the last line's length
         // changes. For example, with 5 lines and a last line of length 10, appending 4 characters
         // makes tail 14 and restarts it, although the count stays 5. A change that keeps both
         // numbers does not restart it.
         MathUtils.launchedEffectTwoKeys(lineCount, tail, (SuspendBlock) follow, $composer);
         FillElement fillMaxSize = SizeModifiers.FILL_MAX_SIZE;
         ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, LayoutConstants.START, $composer, 0);
         int columnHash = Long.hashCode($composer.compoundKeyHash);
         LocalMap columnLocals = $composer.currentCompositionLocalMap();
         UiModifier columnModifier = ModifierMaterializer.materialize($composer, fillMaxSize);
         $composer.startReusableNode();
         boolean inserting = $composer.inserting;
         NodeFactory factory = NodeFactories.CONSTRUCTOR;
         if (inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         NodeSetter setMeasurePolicy = LayoutConstants.SET_MEASURE_POLICY;
         NodeUpdater.set(setMeasurePolicy, $composer, columnPolicy);
         NodeSetter setLocalMap = LayoutConstants.SET_LOCAL_MAP;
         NodeUpdater.set(setLocalMap, $composer, columnLocals);
         Integer boxedHash = columnHash;
         NodeSetter setKeyHash = LayoutConstants.SET_KEY_HASH;
         NodeUpdater.set(setKeyHash, $composer, boxedHash);
         NodeUpdater.afterKeyHash($composer);
         NodeSetter setModifier = LayoutConstants.SET_MODIFIER;
         NodeUpdater.set(setModifier, $composer, columnModifier);
         StateFactory.contentBox(new FloatFlagElement(1.0F, true), ArrayUtils.composableLambda(-1666239515, new ComposableBlock(scope, (byte) 1), $composer), $composer, 48, 0);
         UiModifier inputPadding = MathUtils.padding(SizeModifiers.FILL_MAX_WIDTH, 8.0F);
         RowAlignment centerVertically = LayoutConstants.CENTER_VERTICALLY;
         RowPolicy inputPolicy = RowLayout.measurePolicy(Arrangements.START, centerVertically, $composer, 48);
         int inputHash = Long.hashCode($composer.compoundKeyHash);
         LocalMap inputLocals = $composer.currentCompositionLocalMap();
         UiModifier inputModifier = ModifierMaterializer.materialize($composer, inputPadding);
         $composer.startReusableNode();
         if ($composer.inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         NodeUpdater.set(setMeasurePolicy, $composer, inputPolicy);
         NodeUpdater.set(setLocalMap, $composer, inputLocals);
         UpdaterHelpers.setKeyHash(inputHash, $composer, setKeyHash, $composer);
         NodeUpdater.set(setModifier, $composer, inputModifier);
         LocalKey typography = TypographyLocals.TYPOGRAPHY;
         TextStyleSpec promptStyle = TextStyleSpec.copy(((TypographyStyles) $composer.consume(typography)).bodyLargeStyle, 0L, 0L, null, FontFamilies.MONOSPACE, 0L, 0L, null, 16777183);
         long accent = AgentUiKt.agentColors($composer).accent;
         ModifierCompanion companion = ModifierCompanion.INSTANCE;
         LayoutRunner.Text("$", MathUtils.paddingEdgesDefault(companion, 0.0F, 0.0F, 8.0F, 0.0F, 11), accent, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, promptStyle, $composer,
               54, 0, 131064);
         FloatFlagElement weight = new FloatFlagElement(1.0F, true);
         BoxPolicy fieldPolicy = BoxLayout.measurePolicy(LayoutConstants.TOP_START, false);
         int fieldHash = Long.hashCode($composer.compoundKeyHash);
         LocalMap fieldLocals = $composer.currentCompositionLocalMap();
         UiModifier fieldModifier = ModifierMaterializer.materialize($composer, weight);
         $composer.startReusableNode();
         if ($composer.inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         NodeUpdater.set(setMeasurePolicy, $composer, fieldPolicy);
         NodeUpdater.set(setLocalMap, $composer, fieldLocals);
         UpdaterHelpers.setKeyHash(fieldHash, $composer, setKeyHash, $composer);
         NodeUpdater.set(setModifier, $composer, fieldModifier);
         String command = (String) cmdText$delegate.getValue();
         Object onChange = $composer.rememberedValue();
         if (onChange == empty) {
            onChange = new MutableAction(cmdText$delegate, (byte) 12);
            $composer.updateRememberedValue(onChange);
         }
         ValueCallback onCommandChange = (ValueCallback) onChange;
         Object onSubmit = $composer.rememberedValue();
         if (onSubmit == empty) {
            onSubmit = new ValueAction(cmdText$delegate, (byte) 3);
            $composer.updateRememberedValue(onSubmit);
         }
         AgentUiKt.TextInput(command, onCommandChange, "", null, false, false, 0, 0, true, (Action) onSubmit, "ls -la", $composer, 905970096, 6, 248);
         $composer.endGroup(true);
         // Stop replaces Run while a command is running. The two buttons use separate group keys,
         // so each keeps its own remembered action.
         if ((Boolean) ProjectManager.running.getValue()) {
            $composer.startReplaceGroup(76261999);
            IconPainter stopIcon = (IconPainter) IconLibrary.stopIcon.getValue();
            String stopLabel = StringUtils.text("Stop", new Object[0]);
            Object onStop = $composer.rememberedValue();
            if (onStop == empty) {
               onStop = new RefreshAction((byte) 25);
               $composer.updateRememberedValue(onStop);
            }
            AgentUiKt.ButtonRow(stopIcon, stopLabel, (Action) onStop, null, AgentUiKt.agentColors($composer).danger, false, 0.0F, $composer, 384, 104);
            $composer.endGroup(false);
         } else {
            $composer.startReplaceGroup(76265042);
            IconPainter playIcon = IconLibrary.playIcon();
            String runLabel = StringUtils.text("Run", new Object[0]);
            Object onRun = $composer.rememberedValue();
            if (onRun == empty) {
               onRun = new ValueAction(cmdText$delegate, (byte) 4);
               $composer.updateRememberedValue(onRun);
            }
            AgentUiKt.ButtonRow(playIcon, runLabel, (Action) onRun, null, AgentUiKt.agentColors($composer).accent, false, 0.0F, $composer, 384, 104);
            $composer.endGroup(false);
         }
         IconPainter clearIcon = IconLibrary.clearIcon();
         String clearLabel = StringUtils.text("Clear", new Object[0]);
         Object onClear = $composer.rememberedValue();
         if (onClear == empty) {
            onClear = new RefreshAction((byte) 26);
            $composer.updateRememberedValue(onClear);
         }
         AgentUiKt.ButtonRow(clearIcon, clearLabel, (Action) onClear, null, 0L, false, 0.0F, $composer, 384, 120);
         $composer.endGroup(true);
         ListHolder runtimes = ProjectManager.runtimes;
         // The runtimes caption appears only when the list is non-empty, joined with ", ".
         if (!((List) runtimes.getValue()).isEmpty()) {
            $composer.startReplaceGroup(-1077661935);
            String runtimesLabel = StringUtils.text("Can run here: #",
                  new Object[]{ListUtils.joinToString((List) runtimes.getValue(), ", ", null, null, null, 62)});
            UiModifier runtimesPadding = MathUtils.paddingEdgesDefault(companion, 12.0F, 0.0F, 0.0F, 6.0F, 6);
            TextStyleSpec captionStyle = ((TypographyStyles) $composer.consume(typography)).captionStyle;
            LayoutRunner.Text(runtimesLabel, runtimesPadding, AgentUiKt.agentColors($composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, captionStyle, $composer, 48, 0, 131064);
         } else {
            $composer.startReplaceGroup(-1077499526);
         }
         $composer.endGroup(false);
         $composer.endGroup(true);
      } else {
         $composer.skipToGroupEnd();
      }
      RestartScope restartScope = $composer.endRestartGroup();
      if (restartScope != null) {
         restartScope.block = new RestartBlock($$changed, (byte) 27);
      }
   }

   public static final void ToolsTab(final int $$changed, ComposeContext $composer) {
      $composer.startRestartGroup(1495808028);
      if ($composer.shouldExecute($$changed & 1, $$changed != 0)) {
         Object var3 = $composer.rememberedValue();
         EmptyMarker empty = ComposerEmpty.EMPTY;
         if (var3 == empty) {
            var3 = StateFactory.mutableStateOf("");
            $composer.updateRememberedValue(var3);
         }
         StateCell preference$delegate = (StateCell) var3;
         Object var4 = $composer.rememberedValue();
         // loading and restoringId both start from the same value, Mode.DEFAULT.
         Mode initial = Mode.DEFAULT;
         if (var4 == empty) {
            var4 = StateFactory.mutableStateOf(initial);
            $composer.updateRememberedValue(var4);
         }
         StateCell loading$delegate = (StateCell) var4;
         Object var5 = $composer.rememberedValue();
         if (var5 == empty) {
            var5 = StateFactory.mutableStateOf(null);
            $composer.updateRememberedValue(var5);
         }
         StateCell error$delegate = (StateCell) var5;
         Object var6 = $composer.rememberedValue();
         if (var6 == empty) {
            var6 = StateFactory.mutableStateOf(initial);
            $composer.updateRememberedValue(var6);
         }
         StateCell restoringId$delegate = (StateCell) var6;
         Object var7 = $composer.rememberedValue();
         if (var7 == empty) {
            var7 = StateFactory.mutableStateOf("");
            $composer.updateRememberedValue(var7);
         }
         StateCell restoreErr$delegate = (StateCell) var7;
         Object var8 = $composer.rememberedValue();
         if (var8 == empty) {
            var8 = StateFactory.mutableStateOf(null);
            $composer.updateRememberedValue(var8);
         }
         StateCell confirmRestore$delegate = (StateCell) var8;
         String owner = ProjectManager.currentProject();
         Object reload = $composer.rememberedValue();
         if (reload == empty) {
            reload = new ReloadAction(error$delegate, restoringId$delegate, null, (byte) 3);
            $composer.updateRememberedValue(reload);
         }
         // The reload action is remembered once, but the effect is keyed on the current project,
         // so it runs again after a project switch.
         MathUtils.launchedEffect((SuspendBlock) reload, $composer, owner);
         ColorHolder listPadding = new ColorHolder(14.0F, 14.0F, 14.0F, 14.0F);
         Spacing spacing = new Spacing(6.0F, new SpacingAlign((byte) 0));
         // The list content is remembered once, without keys, because it only holds the state
         // cells created above.
         Object listContent = $composer.rememberedValue();
         if (listContent == empty) {
            ActionLambda items = new ActionLambda(preference$delegate, loading$delegate, error$delegate, restoringId$delegate, confirmRestore$delegate, restoreErr$delegate, (byte) 1);
            $composer.updateRememberedValue(items);
            listContent = items;
         }
         ContextUtils.lazyColumn(null, null, listPadding, spacing, null, null, false, null, (ValueCallback) listContent, $composer, 805331328, 491);
         // The restore dialog shows while confirmRestore holds a checkpoint; setting it back to
         // null closes it.
         JSONObject it = (JSONObject) confirmRestore$delegate.getValue();
         if (it == null) {
            $composer.startReplaceGroup(1337231479);
            $composer.endGroup(false);
         } else {
            $composer.startReplaceGroup(1337231480);
            String dialogTitle = StringUtils.text("Restore this checkpoint?", new Object[0]);
            String dialogMessage = StringUtils.text("Files go back to \u201c#\u201d. A checkpoint of the current state is made first.",
                  new Object[]{JsonUtils.readString(it, "label", Integer.MAX_VALUE)});
            String dialogButton = StringUtils.text("Restore", new Object[0]);
            // The checkpoint is compared as an instance, so a different JSONObject rebuilds the
            // restore action even when its fields match.
            boolean checkpointChanged = $composer.changedInstance(it);
            Object onRestore = $composer.rememberedValue();
            if (checkpointChanged || onRestore == empty) {
               onRestore = new SwitchTask(it, error$delegate, restoringId$delegate, (byte) 25);
               $composer.updateRememberedValue(onRestore);
            }
            Action onRestoreConfirm = (Action) onRestore;
            Object onDismiss = $composer.rememberedValue();
            if (onDismiss == empty) {
               onDismiss = new ValueAction(confirmRestore$delegate, (byte) 5);
               $composer.updateRememberedValue(onDismiss);
            }
            AgentUiKt.ConfirmDialog(dialogTitle, dialogMessage, dialogButton, onRestoreConfirm, (Action) onDismiss, false, $composer, 221184, 0);
            $composer.endGroup(false);
         }
      } else {
         $composer.skipToGroupEnd();
      }
      RestartScope scope = $composer.endRestartGroup();
      if (scope != null) {
         scope.block = new RestartBlock($$changed, (byte) 28);
      }
   }

   /**
    * Runs on the scope held by AppContainer; the two state cells are handed to the job as given.
    */
   public static final void reloadCheckpoints(StateCell $tree$delegate, StateCell $loading$delegate) {
      AgentUiKt.launch((CoroutineScopeLike) AppContainer.instance().coroutines().scope, null, new ProjectSyncJob($tree$delegate, $loading$delegate, null), 3);
   }

   public static final void WorkspaceScreen(final Action onAgentRun, ComposeContext $composer, final int $$changed) {
      NodeSetter setModifier = LayoutConstants.SET_MODIFIER;
      NodeSetter setKeyHash = LayoutConstants.SET_KEY_HASH;
      NodeSetter setLocalMap = LayoutConstants.SET_LOCAL_MAP;
      NodeSetter setMeasurePolicy = LayoutConstants.SET_MEASURE_POLICY;
      RowAlignment top = LayoutConstants.TOP;
      $composer.startRestartGroup(-608439636);
      int $dirty = $$changed | ($composer.changedInstance(onAgentRun) ? 4 : 2);
      // The low bits of $dirty record whether onAgentRun changed since the last pass: 4 when it
      // did, 2 when it did not. Bit 0 can come only from $$changed. The second argument is false
      // only when those bits read exactly 2, meaning unchanged.
      if ($composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
         Object var3 = $composer.rememberedValue();
         EmptyMarker empty = ComposerEmpty.EMPTY;
         if (var3 == empty) {
            var3 = StateFactory.mutableStateOf(Boolean.TRUE);
            $composer.updateRememberedValue(var3);
         }
         ReadState loading$delegate = (StateCell) var3;
         Object var4 = $composer.rememberedValue();
         if (var4 == empty) {
            var4 = StateFactory.mutableStateOf("");
            $composer.updateRememberedValue(var4);
         }
         ReadState error$delegate = (StateCell) var4;
         Object var5 = $composer.rememberedValue();
         if (var5 == empty) {
            var5 = StateFactory.mutableStateOf(Boolean.FALSE);
            $composer.updateRememberedValue(var5);
         }
         StateCell backendOffline$delegate = (StateCell) var5;
         Object var6 = $composer.rememberedValue();
         if (var6 == empty) {
            var6 = StateFactory.mutableStateOf(Boolean.FALSE);
            $composer.updateRememberedValue(var6);
         }
         StateCell showNew$delegate = (StateCell) var6;
         Object var7 = $composer.rememberedValue();
         if (var7 == empty) {
            var7 = new EffectAction(error$delegate, loading$delegate, null, (byte) 6);
            $composer.updateRememberedValue(var7);
         }
         // The key is a constant, so this effect runs once when the screen enters composition and
         // is not restarted by recomposition.
         MathUtils.launchedEffect((SuspendBlock) var7, $composer, UnitValue.INSTANCE);
         UiModifier screenPadding = StreamUtils.imePadding(StreamUtils.systemBarsPadding(SizeModifiers.FILL_MAX_SIZE));
         ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, LayoutConstants.START, $composer, 0);
         int columnHash = Long.hashCode($composer.compoundKeyHash);
         LocalMap columnLocals = $composer.currentCompositionLocalMap();
         UiModifier columnModifier = ModifierMaterializer.materialize($composer, screenPadding);
         $composer.startReusableNode();
         boolean inserting = $composer.inserting;
         NodeFactory factory = NodeFactories.CONSTRUCTOR;
         if (inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         NodeUpdater.set(setMeasurePolicy, $composer, columnPolicy);
         NodeUpdater.set(setLocalMap, $composer, columnLocals);
         UpdaterHelpers.setKeyHash(columnHash, $composer, setKeyHash, $composer);
         NodeUpdater.set(setModifier, $composer, columnModifier);
         String title = StringUtils.text("Workspace", new Object[0]);
         $composer.startReplaceGroup(1929768337);
         String project = ProjectManager.currentProject();
         // An empty project name shows "No project" as the subtitle instead of a blank line.
         String subtitle = project.length() == 0 ? StringUtils.text("No project", new Object[0]) : project;
         $composer.endGroup(false);
         // $dirty << 6 moves onAgentRun's change bits into bits 7 to 9 (mask 0x380), the third
         // argument's slot, where onAgentRun is passed. For example, 4 (changed) becomes 0x100 and
         // 2 (unchanged) becomes 0x80. 0x6000 is passed as is.
         AgentUiKt.TopBar(title, subtitle, onAgentRun, null, ArrayUtils.composableLambda(253210527, new ComposableLambda2Holder(backendOffline$delegate, showNew$delegate, (byte) 3), $composer), $composer, $dirty << 6 & 0x380 | 0x6000, 8);
         UiModifier tabsPadding = MathUtils.paddingSymmetric(SizeModifiers.FILL_MAX_WIDTH, 12.0F, 4.0F);
         RowPolicy tabsPolicy = RowLayout.measurePolicy(new Spacing(6.0F, new SpacingAlign((byte) 0)), top, $composer, 6);
         int tabsHash = Long.hashCode($composer.compoundKeyHash);
         LocalMap tabsLocals = $composer.currentCompositionLocalMap();
         UiModifier tabsModifier = ModifierMaterializer.materialize($composer, tabsPadding);
         $composer.startReusableNode();
         if ($composer.inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         NodeUpdater.set(setMeasurePolicy, $composer, tabsPolicy);
         NodeUpdater.set(setLocalMap, $composer, tabsLocals);
         UpdaterHelpers.setKeyHash(tabsHash, $composer, setKeyHash, $composer);
         NodeUpdater.set(setModifier, $composer, tabsModifier);
         $composer.startReplaceGroup(1782707536);
         for (JsonPair tab : (List<JsonPair>) ArrayUtils.listOf(new JsonPair[]{new JsonPair("files", "Files"), new JsonPair("code", "Code"),
               new JsonPair("output", "Output"), new JsonPair("tools", "Tools")})) {
            String key = (String) tab.first;
            String s1 = StringUtils.text((String) tab.second, new Object[0]);
            String badge;
            // The output tab shows a dot while a command is running
            if (AgentUiKt.areEqual(key, "output")) {
               if ((Boolean) ProjectManager.running.getValue()) {
                  badge = " \u2022";
               } else {
                  badge = "";
               }
            } else {
               badge = "";
            }
            String s2 = s1 + badge;
            // A tab is selected when outputMode equals its key. The same value picks the tab
            // content below.
            boolean selected = AgentUiKt.areEqual((String) ProjectManager.outputMode.getValue(), key);
            boolean keyChanged = $composer.changed(key);
            Object onSelect = $composer.rememberedValue();
            if (keyChanged || onSelect == empty) {
               onSelect = new KeyAction(key, (byte) 10);
               $composer.updateRememberedValue(onSelect);
            }
            AgentUiKt.ChipButton(0, 20, (Action) onSelect, $composer, null, null, s2, selected);
         }
         $composer.endGroup(false);
         $composer.endGroup(true);
         UiModifier contentWeight = new FloatFlagElement(1.0F, true).then(SizeModifiers.FILL_MAX_WIDTH);
         BoxPolicy contentPolicy = BoxLayout.measurePolicy(LayoutConstants.TOP_START, false);
         int contentHash = Long.hashCode($composer.compoundKeyHash);
         LocalMap contentLocals = $composer.currentCompositionLocalMap();
         UiModifier contentModifier = ModifierMaterializer.materialize($composer, contentWeight);
         $composer.startReusableNode();
         if ($composer.inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }
         NodeUpdater.set(setMeasurePolicy, $composer, contentPolicy);
         NodeUpdater.set(setLocalMap, $composer, contentLocals);
         UpdaterHelpers.setKeyHash(contentHash, $composer, setKeyHash, $composer);
         NodeUpdater.set(setModifier, $composer, contentModifier);
         // Loading takes precedence over an error, and an error over tab content. An empty error
         // string means there is no error.
         if ((Boolean) loading$delegate.getValue()) {
            $composer.startReplaceGroup(1883282399);
            UiModifier loadingPadding = MathUtils.padding(ModifierCompanion.INSTANCE, 20.0F);
            RowPolicy loadingPolicy = RowLayout.measurePolicy(Arrangements.START, top, $composer, 0);
            int loadingHash = Long.hashCode($composer.compoundKeyHash);
            LocalMap loadingLocals = $composer.currentCompositionLocalMap();
            UiModifier loadingModifier = ModifierMaterializer.materialize($composer, loadingPadding);
            $composer.startReusableNode();
            if ($composer.inserting) {
               $composer.createNode(factory);
            } else {
               $composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, $composer, loadingPolicy);
            NodeUpdater.set(setLocalMap, $composer, loadingLocals);
            UpdaterHelpers.setKeyHash(loadingHash, $composer, setKeyHash, $composer);
            NodeUpdater.set(setModifier, $composer, loadingModifier);
            AgentUiKt.ThreeDots(0, 1, 0L, $composer);
            $composer.endGroup(true);
            $composer.endGroup(false);
         } else if (((String) error$delegate.getValue()).length() > 0) {
            $composer.startReplaceGroup(1883285172);
            AgentUiKt.HeaderRow((IconPainter) IconLibrary.errorIcon.getValue(), StringUtils.text("Could not open the workspace", new Object[0]),
                  (String) error$delegate.getValue(), null, $composer, 0, 24);
            $composer.endGroup(false);
         } else {
            $composer.startReplaceGroup(-1747605338);
            String selectedTab = (String) ProjectManager.outputMode.getValue();
            // The numbers compared below are the String.hashCode values of "output", "code" and
            // "tools". Each hash match is confirmed with equals, because different strings can
            // share a hash.
            int tabHash = selectedTab.hashCode();
            // Any tab other than code, output and tools shows the file list
            if (tabHash != -1005512447) {
               if (tabHash != 3059181) {
                  if (tabHash == 110545371 && selectedTab.equals("tools")) {
                     $composer.startReplaceGroup(1883292411);
                     ToolsTab(0, $composer);
                     $composer.endGroup(false);
                  } else {
                     // Every FilesTab fallback uses the same group key. The file list therefore
                     // keeps one group whichever branch of the hash check reached it.
                     $composer.startReplaceGroup(1883293691);
                     FilesTab(0, $composer);
                     $composer.endGroup(false);
                  }
               } else if (selectedTab.equals("code")) {
                  $composer.startReplaceGroup(1883289564);
                  CodeTab(0, $composer);
                  $composer.endGroup(false);
               } else {
                  $composer.startReplaceGroup(1883293691);
                  FilesTab(0, $composer);
                  $composer.endGroup(false);
               }
            } else if (selectedTab.equals("output")) {
               $composer.startReplaceGroup(1883291004);
               OutputTab(0, $composer);
               $composer.endGroup(false);
            } else {
               $composer.startReplaceGroup(1883293691);
               FilesTab(0, $composer);
               $composer.endGroup(false);
            }
            $composer.endGroup(false);
         }
         $composer.endGroup(true);
         $composer.endGroup(true);
         if ((Boolean) showNew$delegate.getValue()) {
            $composer.startReplaceGroup(-594854504);
            String dialogTitle = StringUtils.text("New project", new Object[0]);
            String dialogHint = StringUtils.text("Name (letters, numbers, - and _)", new Object[0]);
            String dialogButton = StringUtils.text("Create", new Object[0]);
            Object onCreate = $composer.rememberedValue();
            if (onCreate == empty) {
               onCreate = new ValueConverter((byte) 17);
               $composer.updateRememberedValue(onCreate);
            }
            ValueCallback onCreateSubmit = (ValueCallback) onCreate;
            Object onDismiss = $composer.rememberedValue();
            if (onDismiss == empty) {
               onDismiss = new SetStateAction(showNew$delegate, (byte) 24);
               $composer.updateRememberedValue(onDismiss);
            }
            AgentUiKt.SaveDialog(dialogTitle, "", dialogHint, dialogButton, onCreateSubmit, (Action) onDismiss, $composer, 1769520, 16);
            $composer.endGroup(false);
         } else {
            $composer.startReplaceGroup(-1260086122);
            $composer.endGroup(false);
         }
      } else {
         $composer.skipToGroupEnd();
      }
      RestartScope scope = $composer.endRestartGroup();
      if (scope != null) {
         // The restart block carries onAgentRun, so a restarted pass recomposes with the same
         // callback.
         scope.block = new WorkspaceBlock(onAgentRun, $$changed, (byte) 20);
      }
   }

   /**
    * Does nothing when either the preview key or the base URL is empty. Otherwise the URL is built
    * as baseUrl + "/preview/" + previewKey + "/" + project + "/" + path. For "site/index.html" in
    * project "demo", it ends in "/preview/" + previewKey + "/demo/site/index.html".
    */
   public static final void openPreview(String relRaw) {
      if (ProjectManager.previewKey.length() != 0) {
         if (AstroApiClient.baseUrl.length() != 0) {
            String baseUrl = AstroApiClient.baseUrl;
            String previewKey = ProjectManager.previewKey;
            // Uri.encode also escapes '/', so the project name always stays a single path segment.
            String project = Uri.encode(ProjectManager.currentProject());
            // Each path segment is encoded on its own so the slashes survive
            String path = ListUtils.joinToString(TextUtils2.split(relRaw, new char[]{'/'}), "/", null, null, new ValueConverter((byte) 11), 30);
            String url = UpdaterHelpers.appendAll(new StringBuilder().append(baseUrl).append("/preview/").append(previewKey).append("/").append(project),
                  "/", path);
            AppContainer.instance().browser().open(url);
            return;
         }
      }
   }
}

package unnamed;

import androidx.compose.runtime.MutableState;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The note editor's top bar actions: Preview/Edit (flips preview), Share (stores the edits, then
 * shares the note as "<title>.md"), and Delete (asks first: sets confirmDelete).
 */
public final class NoteEditorBody implements Function2, Function3 {
    public final AppDataStore store;
    public final NoteItem note;
    public final MutableState title;
    public final MutableState body;
    public final MutableState preview;
    public final MutableState confirmDelete;

    public NoteEditorBody(AppDataStore store, NoteItem note, MutableState title, MutableState body, MutableState preview,
            MutableState confirmDelete) {
        this.store = store;
        this.note = note;
        this.title = title;
        this.body = body;
        this.preview = preview;
        this.confirmDelete = confirmDelete;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return invoke(composer, changed);
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        ComposeContext composer = ComposeContext.of(composerArg);
        boolean previewing = (Boolean) preview.getValue();
        Function0 onPreview = () -> {
            preview.setValue(!(Boolean) preview.getValue());
            return Unit.INSTANCE;
        };
        AgentUiKt.IconButton((previewing ? IconLibrary.edit : IconLibrary.eye).getValue(), I18n.tr(previewing ? "Edit" : "Preview"), onPreview, null, 0L, true, 20.0F, composer, 0, 120);
        Function0 onShare = () -> {
            AssistantScreensKt.updateNote(store, note, title, body);
            String name = kotlin.text.StringsKt.trim((CharSequence) title.getValue()).toString();
            AstroApp.instance.getUi().saveFile((name.length() == 0 ? "note" : name) + ".md", (String) body.getValue());
            return Unit.INSTANCE;
        };
        AgentUiKt.IconButton(IconLibrary.shareIcon.getValue(), I18n.tr("Share"), onShare, null, 0L, true, 20.0F, composer, 0, 120);
        Function0 onDelete = () -> {
            confirmDelete.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        };
        AgentUiKt.IconButton(IconLibrary.deleteIcon(), I18n.tr("Delete"), onDelete, null, 0L, true, 20.0F, composer, 0, 120);
        return Unit.INSTANCE;
    }
}

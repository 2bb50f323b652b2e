package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The Notes screen's top bar actions (kind 4): a "New note" button that puts an empty note first
 * in the store, saves, and opens it in the editor (selectedId). Callable with or without the row
 * scope.
 */
public final class NotesHeader implements Function2, Function3 {
    public final AppDataStore store;
    public final MutableState selectedId;
    public final byte kind;

    public NotesHeader(AppDataStore store, MutableState selectedId, byte kind) {
        this.store = store;
        this.selectedId = selectedId;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return invoke(composer, changed);
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        ComposeContext composer = ComposeContext.of(composerArg);
        Object onNew = composer.rememberedValue();
        if (onNew == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            onNew = (kotlin.jvm.functions.Function0) () -> {
                NoteItem note = new NoteItem(JsonUtils.newId(), I18n.tr("Untitled"), "", System.currentTimeMillis());
                store.notes.add(0, note);
                store.saveNotes();
                selectedId.setValue(note.id);
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(onNew);
        }
        AgentUiKt.IconButton(IconLibrary.add(), I18n.tr("New note"), (kotlin.jvm.functions.Function0) onNew, null, 0L, true, 20.0F, composer, 0, 120);
        return Unit.INSTANCE;
    }
}

package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Closing the note editor (kind 0: system back, kind 1: the top bar's back): stores the edited
 * title and body (AssistantScreensKt.updateNote), then runs onClose.
 */
public final class NoteSaver implements Function0 {
    public final Function0 onClose;
    public final AppDataStore store;
    public final NoteItem note;
    public final MutableState title;
    public final MutableState body;
    public final byte kind;

    public NoteSaver(Function0 onClose, AppDataStore store, NoteItem note, MutableState title, MutableState body, byte kind) {
        this.onClose = onClose;
        this.store = store;
        this.note = note;
        this.title = title;
        this.body = body;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        AssistantScreensKt.updateNote(store, note, title, body);
        onClose.invoke();
        return Unit.INSTANCE;
    }
}

package unnamed;

import android.content.Intent;

import androidx.compose.runtime.MutableState;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The note editor's row actions on the note being edited (its title and body states): 0 asks the
 * chat about it (a new chat with the note in the draft), 1 shares it as text.
 */
public final class NoteRowAction implements Function0 {
    public final NoteItem note;
    public final AppDataStore store;
    public final MutableState title;
    public final MutableState body;
    public final byte kind;

    public NoteRowAction(NoteItem note, AppDataStore store, MutableState title, MutableState body, byte kind) {
        this.note = note;
        this.store = store;
        this.title = title;
        this.body = body;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        AstroApp app = AstroApp.instance;
        String name = String.valueOf(title.getValue());
        String text = String.valueOf(body.getValue());
        if (kind == 0) {
            app.getChat().newChat();
            app.getUi().message.setValue(I18n.tr("About my note \"#\":", name) + "\n\n" + JsonUtils.clip(text, 10000) + "\n\n");
            ShareHelper.navigate(app.getUi(), "chat");
        } else {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, name).putExtra(Intent.EXTRA_TEXT, name + "\n\n" + text);
            app.startActivity(Intent.createChooser(send, I18n.tr("Share")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return Unit.INSTANCE;
    }
}

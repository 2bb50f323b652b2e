package unnamed;

import io.github.dranelin.astroai.AstroApp;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Edit message (kind 2): replaces the text of the user message at index, drops what followed it
 * and asks for a new answer. Nothing happens while an answer runs or for a blank text.
 */
public final class EditMessageAction implements Function1 {
    public final int index;
    public final byte kind;

    public EditMessageAction(int index, byte kind) {
        this.index = index;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object text) {
        ChatViewModel chat = AstroApp.instance.getChat();
        String edited = ((String) text).trim();
        if (chat.isBusy() || edited.isEmpty() || index < 0 || index >= chat.getMessages().size()) {
            return Unit.INSTANCE;
        }
        ChatTurn message = chat.getMessages().get(index);
        message.textState.setValue(edited);
        while (chat.getMessages().size() > index + 1) {
            chat.getMessages().remove(chat.getMessages().size() - 1);
        }
        ChatTurn reply = new ChatTurn("assistant", "");
        chat.getMessages().add(reply);
        chat.generateReply(chat.getMessages().size() - 1, Collections.singletonList(AstroApp.instance.getPrefs().model.get()), null, false, null);
        return Unit.INSTANCE;
    }
}

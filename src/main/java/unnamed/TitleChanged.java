package unnamed;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rename dialog's save (kind 7): gives the chat with this id the typed title (trimmed, at most
 * 80 characters; a blank title changes nothing), marks it as a custom title and saves the chats.
 */
public final class TitleChanged implements Function1 {
    public final String chatId;
    public final byte kind;

    public TitleChanged(String chatId, byte kind) {
        this.chatId = chatId;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object text) {
        String title = StringsKt.take(StringsKt.trim((CharSequence) text).toString(), 80);
        AppDataStore store = AstroApp.instance.getStore();
        JSONObject chat = store.findChat(chatId);
        if (chat != null && title.length() > 0) {
            try {
                chat.put("title", title);
                chat.put("customTitle", true);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            int index = store.chats.indexOf(chat);
            if (index >= 0) store.chats.set(index, chat);
            store.saveChats();
        }
        return Unit.INSTANCE;
    }
}

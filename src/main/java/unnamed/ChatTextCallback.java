package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Chat text callbacks: 12 renames the chat (value: chat id) to the submitted title; 13 is the
 * keyboard's send action (value: the draft state), which sends the draft.
 */
public final class ChatTextCallback implements Function1 {
    public final ChatViewModel chat;
    public final Object value;
    public final byte kind;

    public ChatTextCallback(ChatViewModel chat, Object value, byte kind) {
        this.chat = chat;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        if (kind == 12) {
            chat.renameChat((String) value, ((String) argument).trim());
        } else {
            ChatComposables.sendDraft(chat, (MutableState) value);
        }
        return Unit.INSTANCE;
    }
}

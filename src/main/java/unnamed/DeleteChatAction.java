package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Delete chat (kind 17): deletes the chat (the view-model offers the undo). */
public final class DeleteChatAction implements Function0 {
    public final ChatViewModel chat;
    public final String chatId;
    public final byte kind;

    public DeleteChatAction(ChatViewModel chat, String chatId, byte kind) {
        this.chat = chat;
        this.chatId = chatId;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        chat.deleteChat(chatId);
        return Unit.INSTANCE;
    }
}

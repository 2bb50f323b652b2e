/*
 * Fills the message list with one lazy item per message of the chat's current message list. Each
 * item chooses between the user bubble and the assistant answer by the turn's role, and passes the
 * turn together with its position.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** The message list's content (kind 15): one item per message, a user bubble or an assistant answer. */
public final class ChatListContent implements Function1 {
    public final ChatViewModel chat;
    public final byte kind;

    public ChatListContent(ChatViewModel chat, byte kind) {
        this.chat = chat;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        LazyLists.Scope list = (LazyLists.Scope) scope;
        List<ChatTurn> messages = chat.getMessages();
        for (int i = 0; i < messages.size(); i++) {
            ChatTurn turn = messages.get(i);
            // The loop index is copied into a final local so each item's lambda keeps its own
            // position.
            int index = i;
            // Keying by object identity keeps an item bound to its ChatTurn across recompositions
            // even while the turn's text changes during streaming.
            list.item(System.identityHashCode(turn), (Function3) (itemScope, composer, changed) -> {
                // Any role other than "user", including null, is drawn as an assistant answer.
                if ("user".equals(turn.role)) {
                    ChatComposables.renderUserMessage(turn, index, (ComposeContext) composer, 0);
                } else {
                    ChatComposables.renderAssistantMessage(turn, index, (ComposeContext) composer, 0);
                }
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}

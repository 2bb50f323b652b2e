/*
 * Click handler that passes the saved chat view model and the draft text state to
 * ChatComposables.sendDraft and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Send (kind 0): sends the draft. */
public final class SendDraftAction implements Function0 {
    public final ChatViewModel chat;
    public final MutableState draft;
    public final byte kind;

    public SendDraftAction(ChatViewModel chat, MutableState draft, byte kind) {
        this.chat = chat;
        this.draft = draft;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ChatComposables.sendDraft(chat, draft);
        return Unit.INSTANCE;
    }
}

/*
 * Draws the dialog's Send button. Its click finds the question that led to the rated answer and
 * passes it to ChatEffects.sendFeedback with the turn, the reply, the note text and the share
 * flag, then calls onDismiss.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import io.github.dranelin.astroai.AstroApp;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The bad-answer dialog's Send button: reports the answer (with the note and the share choice), then closes. */
public final class FeedbackSendButton implements Function2 {
    public final ChatTurn turn;
    public final Function0 onDismiss;
    public final int index;
    public final ChatReply reply;
    public final MutableState note;
    public final MutableState share;

    public FeedbackSendButton(ChatTurn turn, Function0 onDismiss, int index, ChatReply reply, MutableState note, MutableState share) {
        this.turn = turn;
        this.onDismiss = onDismiss;
        this.index = index;
        this.reply = reply;
        this.note = note;
        this.share = share;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        ComposeContext c = (ComposeContext) composer;
        int dirty = (Integer) flags;
        if (c.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            AgentUiKt.PrimaryButton(0, 28, () -> {
                List<ChatTurn> messages = AstroApp.instance.getChat().getMessages();
                String question = "";
                // Walks backwards to the nearest user turn, starting just before index, with index
                // clamped to the list's size. With roles user, assistant, user, assistant and
                // index 3, it checks 2 and stops there. With no earlier user turn, the question
                // stays empty.
                for (int i = Math.min(index, messages.size()) - 1; i >= 0; i--) {
                    if ("user".equals(messages.get(i).role)) {
                        question = messages.get(i).text();
                        break;
                    }
                }
                ChatEffects.sendFeedback(turn, reply, question, (String) note.getValue(), (Boolean) share.getValue());
                // Dismissal comes after sendFeedback, so the dialog closes only once the report
                // has been handed off.
                onDismiss.invoke();
                return Unit.INSTANCE;
            }, c, null, null, I18n.tr("Send"), true);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

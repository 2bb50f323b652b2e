/*
 * Marks a turn's answer as bad, saves the chat, then opens the feedback dialog; unlike the
 * good-answer toggle, feedback is always set to "down", so pressing again keeps it down.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Bad answer (kind 0): marks the message "down" and opens the feedback dialog. */
public final class BadAnswerAction implements Function0 {
    public final ChatTurn turn;
    public final MutableState showFeedback;
    public final byte kind;

    public BadAnswerAction(ChatTurn turn, MutableState showFeedback, byte kind) {
        this.turn = turn;
        this.showFeedback = showFeedback;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        turn.feedback.setValue("down");
        // The save comes before the dialog is shown, so the stored rating does not depend on the
        // dialog.
        AstroApp.instance.getChat().saveChat();
        showFeedback.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}

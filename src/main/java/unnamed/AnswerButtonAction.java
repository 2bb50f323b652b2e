/*
 * Handles an answer's version and rating buttons: kinds 0 and 1 step the turn's active draft back
 * or forward, any other kind toggles feedback between "up" and null, and every press then saves
 * the chat.
 */
package unnamed;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Answer buttons on a message: 0 previous version, 1 next version, 2 good answer (toggles "up"). */
public final class AnswerButtonAction implements Function0 {
    public final ChatTurn turn;
    public final byte kind;

    public AnswerButtonAction(ChatTurn turn, byte kind) {
        this.turn = turn;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Both directions are taken from this one read; for example, active 2 gives selectDraft(1)
        // or selectDraft(3).
        int active = turn.activeIndex.getIntValue();
        switch (kind) {
            case 0:
                turn.selectDraft(active - 1);
                break;
            case 1:
                turn.selectDraft(active + 1);
                break;
            default:
                turn.feedback.setValue("up".equals(turn.feedback.getValue()) ? null : "up");
                break;
        }
        AstroApp.instance.getChat().saveChat();
        return Unit.INSTANCE;
    }
}

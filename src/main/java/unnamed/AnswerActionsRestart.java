/*
 * Re-runs ChatComposables.renderAnswerActions for the captured turn, reply and index each time it
 * is invoked with a composer; the second invoke argument is ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of an answer's action row. */
public final class AnswerActionsRestart implements Function2 {
    public final ChatTurn turn;
    public final ChatReply reply;
    public final int index;
    public final int changed;

    public AnswerActionsRestart(ChatTurn turn, ChatReply reply, int index, int changed) {
        this.turn = turn;
        this.reply = reply;
        this.index = index;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The composer is cast to ComposeContext, and changed is passed on with its lowest bit
        // set.
        ChatComposables.renderAnswerActions(turn, reply, index, (ComposeContext) composer, Flags.Z(changed | 1));
        return Unit.INSTANCE;
    }
}

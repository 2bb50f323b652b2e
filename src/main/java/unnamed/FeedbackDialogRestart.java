/*
 * Restart lambda that recomposition calls to redraw the bad-answer dialog on its own, replaying
 * the arguments captured at the first call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart block of the bad-answer dialog. */
public final class FeedbackDialogRestart implements Function2 {
    public final ChatTurn turn;
    public final ChatReply reply;
    public final int index;
    public final Function0 onDismiss;
    public final int changed;

    public FeedbackDialogRestart(ChatTurn turn, ChatReply reply, int index, Function0 onDismiss, int changed) {
        this.turn = turn;
        this.reply = reply;
        this.index = index;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The captured changed bits are passed on with bit 1 set, through Flags.Z, as the dialog's
        // own flags.
        ChatComposables.renderFeedbackDialog(turn, reply, index, onDismiss, (ComposeContext) composer, Flags.Z(changed | 1));
        return Unit.INSTANCE;
    }
}

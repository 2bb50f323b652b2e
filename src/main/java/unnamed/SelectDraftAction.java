/*
 * Click handler of a compare chip: marks the draft at position as selected on the turn, then saves
 * the chat so that choice is stored along with it.
 */
package unnamed;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A compare chip (kind 0): shows the answer at position. */
public final class SelectDraftAction implements Function0 {
    public final ChatTurn turn;
    public final int position;
    public final byte kind;

    public SelectDraftAction(ChatTurn turn, int position, byte kind) {
        this.turn = turn;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        turn.selectDraft(position);
        AstroApp.instance.getChat().saveChat();
        return Unit.INSTANCE;
    }
}

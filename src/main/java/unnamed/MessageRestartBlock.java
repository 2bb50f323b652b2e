/*
 * Replays a message's composable with the captured turn, index and changed mask. Kind 1 selects
 * the user renderer, and every other value selects the assistant renderer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of a message: 0 an assistant message, 1 a user message. */
public final class MessageRestartBlock implements Function2 {
    public final ChatTurn turn;
    public final int index;
    public final int changed;
    public final byte kind;

    public MessageRestartBlock(ChatTurn turn, int index, int changed, byte kind) {
        this.turn = turn;
        this.index = index;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        ComposeContext c = (ComposeContext) composer;
        if (kind == 1) {
            // Both branches set bit 0 of changed before passing it on, so the two renderers
            // receive the same mask.
            ChatComposables.renderUserMessage(turn, index, c, Flags.Z(changed | 1));
        } else {
            ChatComposables.renderAssistantMessage(turn, index, c, Flags.Z(changed | 1));
        }
        return Unit.INSTANCE;
    }
}

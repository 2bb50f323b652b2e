package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of the chat screen's argument-less composables: 3 the input bar, 4 the welcome block. */
public final class ChatBlockRestart implements Function2 {
    public final int changed;
    public final byte kind;

    public ChatBlockRestart(int changed, byte kind) {
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        ComposeContext c = (ComposeContext) composer;
        if (kind == 3) {
            ChatComposables.renderInputBar(Flags.Z(changed | 1), c);
        } else {
            ChatComposables.renderWelcome(Flags.Z(changed | 1), c);
        }
        return Unit.INSTANCE;
    }
}

package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets a chat-screen flag (menu, dialog or sheet shown): the opening kinds (11 message menu, 18 model
 * picker, 19 header menu, 21 attach menu, 23 mode menu, 24 regenerate menu, 26 rename, 28 delete)
 * set it, every other kind (the dismiss callbacks) clears it.
 */
public final class ChatFlagSetter implements Function0 {
    public final androidx.compose.runtime.MutableState state;
    public final byte kind;

    public ChatFlagSetter(androidx.compose.runtime.MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 11: case 18: case 19: case 21: case 23: case 24: case 26: case 28:
                state.setValue(Boolean.TRUE);
                break;
            default:
                state.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}

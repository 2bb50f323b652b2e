package unnamed;

import io.github.dranelin.astroai.AstroApp;

import kotlin.jvm.functions.Function0;

/** Derived value (kind 0): whether the message list shows its end (the last two messages). */
public final class MessageListNearEnd implements Function0 {
    public final ListStates.State listState;
    public final byte kind;

    public MessageListNearEnd(ListStates.State listState, byte kind) {
        this.listState = listState;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return listState.nearEnd(AstroApp.instance.getChat().getMessages().size(), 2);
    }
}

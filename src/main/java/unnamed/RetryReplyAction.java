package unnamed;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Retry (kind 0): answers the message at index again with the chosen model. */
public final class RetryReplyAction implements Function0 {
    public final int index;
    public final byte kind;

    public RetryReplyAction(int index, byte kind) {
        this.index = index;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        AstroApp.instance.getChat().regenerate(null, index);
        return Unit.INSTANCE;
    }
}

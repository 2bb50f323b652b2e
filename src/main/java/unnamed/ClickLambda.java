package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * The Reader's Go (kind 1) and the link field's submit (kind 0): reads the typed address, or
 * searches the web for the typed words (AiToolScreens.sendChatMessage, SuspendTask variant 7).
 */
public final class ClickLambda implements Function0 {
    public final MutableState link;
    public final CoroutineScope scope;
    public final MutableState error;
    public final MutableState loading;
    public final byte kind;

    public ClickLambda(MutableState link, CoroutineScope scope, MutableState error, MutableState loading, byte kind) {
        this.link = link;
        this.scope = scope;
        this.error = error;
        this.loading = loading;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // A read already running is not started twice.
        if (!(Boolean) loading.getValue()) {
            AiToolScreens.sendChatMessage(scope, error, loading, (String) link.getValue());
        }
        return Unit.INSTANCE;
    }
}

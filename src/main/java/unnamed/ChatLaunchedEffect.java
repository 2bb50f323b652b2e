package unnamed;

import androidx.compose.runtime.MutableLongState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Effects: 10 scrolls the list to the newest message (chat, list state); 9 ticks a One Brain run's clock (reply, now). */
public final class ChatLaunchedEffect implements Function2 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ChatLaunchedEffect(Object first, Object second, Continuation completion, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        Function2 body = kind == 10
                ? ChatEffects.scrollToEnd((ChatViewModel) first, (ListStates.State) second)
                : ChatEffects.tick((ChatReply) first, (MutableLongState) second);
        return body.invoke(scope, completion);
    }
}

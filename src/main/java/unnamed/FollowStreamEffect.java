package unnamed;

import androidx.compose.runtime.State;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Effect (kind 11): while an answer streams, keeps the newest message in view when the list was near the bottom. */
public final class FollowStreamEffect implements Function2 {
    public final ChatViewModel chat;
    public final ListStates.State listState;
    public final State nearBottom;
    public final byte kind;

    public FollowStreamEffect(ChatViewModel chat, ListStates.State listState, State nearBottom, Continuation completion, byte kind) {
        this.chat = chat;
        this.listState = listState;
        this.nearBottom = nearBottom;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((Function2) ChatEffects.followStream(chat, listState, nearBottom)).invoke(scope, completion);
    }
}

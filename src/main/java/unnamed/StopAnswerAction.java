package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

/** Stop (kind 1): cancels the running answer; the view-model keeps what was written as "stopped". */
public final class StopAnswerAction implements Function0 {
    public final ChatViewModel chat;
    public final byte kind;

    public StopAnswerAction(ChatViewModel chat, byte kind) {
        this.chat = chat;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Job job = chat.getJob();
        if (job != null) {
            job.cancel(null);
        }
        return Unit.INSTANCE;
    }
}

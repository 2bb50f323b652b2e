/*
 * A click handler that passes the speaking flag, speech engine and reply saved at construction to
 * ReadAloud.toggle, which stops or starts reading this answer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Read aloud (kind 1): stops the reading of this answer, or starts it. */
public final class ReadAloudToggleAction implements Function0 {
    /**
     * Fixed when the handler is built, so invoke acts on the speaking state captured then.
     */
    public final boolean speaking;
    public final SpeechEngine speech;
    public final ChatReply reply;
    public final byte kind;

    public ReadAloudToggleAction(boolean speaking, SpeechEngine speech, ChatReply reply, byte kind) {
        this.speaking = speaking;
        this.speech = speech;
        this.reply = reply;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ReadAloud.toggle(speaking, speech, reply);
        return Unit.INSTANCE;
    }
}

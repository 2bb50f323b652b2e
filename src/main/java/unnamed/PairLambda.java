package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** "Send another" on the feedback form: clears the sent flag and the message so the form shows again. */
public final class PairLambda implements Function0 {
    public final MutableState sent;
    public final MutableState message;
    public final byte kind;

    public PairLambda(MutableState sent, MutableState message, byte kind) {
        this.sent = sent;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        sent.setValue(Boolean.FALSE);
        message.setValue("");
        return Unit.INSTANCE;
    }
}

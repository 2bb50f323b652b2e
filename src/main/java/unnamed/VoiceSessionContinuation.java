package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended SpeechProcess.process call; resuming stores the result in input and
 * re-enters process.
 */
public final class VoiceSessionContinuation extends ContinuationImpl {
    public SpeechState state;
    public SpeechSource source;
    public float scratch;
    public Object input;
    // the high bit marks a resumed call
    public int labelBits;

    public VoiceSessionContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return SpeechProcess.process(null, 0.0f, null, null, null, this);
    }
}

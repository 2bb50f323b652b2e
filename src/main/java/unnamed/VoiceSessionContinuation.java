package unnamed;

/**
 * Saved state for a suspended TableOps.process call; resuming stores the result in input and
 * re-enters process.
 */
public final class VoiceSessionContinuation extends ContinuationBase {
    public SpeechState state;
    public SpeechSource source;
    public float scratch;
    public Object input;
    // the high bit marks a resumed call
    public int labelBits;

    public VoiceSessionContinuation(Resumable continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeStep(Object obj) {
        this.input = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return TableOps.process(null, 0.0f, null, null, null, this);
    }
}

/*
 * Continuation state for a suspending call to Gestures.detect. Its fields keep that call's values
 * across suspension. Each resume stores the result, sets the top bit of label, and calls
 * Gestures.detect again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class SuspendState extends ContinuationImpl {
    public Function2 block;
    public EventScope scope;
    public PointerChange pointer;
    public SlopDetector detector;
    public DragState drag;
    public float amount;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return Gestures.detect(null, 0L, null, this);
    }

    public SuspendState(Continuation completion) {
        super(completion);
    }
}

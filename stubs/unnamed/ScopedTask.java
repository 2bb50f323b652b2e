// Stand-in for a compiled suspend lambda of the Compose gesture and snapshot-flow internals; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** A suspend block (receiver, continuation) holding the values it captured; its body is not rebuilt. */
public final class ScopedTask implements Function2<Object, Object, Object> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte caseIndex;

    public ScopedTask(Object first, Object second, Object third, Object fourth, Continuation<?> completion, byte caseIndex) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.caseIndex = caseIndex;
    }

    public ScopedTask(Object first, Object second, Object third, Continuation<?> completion, byte caseIndex) {
        this(first, second, third, null, completion, caseIndex);
    }

    public ScopedTask(Object first, Object second, Continuation<?> completion, byte caseIndex) {
        this(first, second, null, null, completion, caseIndex);
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        throw new UnsupportedOperationException("library gesture code is not rebuilt");
    }
}

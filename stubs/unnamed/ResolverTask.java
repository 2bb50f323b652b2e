// Stand-in for a compiled suspend lambda of the Compose text-selection internals; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** A suspend block (receiver, continuation) running a ResolveRangeTask; its body is not rebuilt. */
public final class ResolverTask implements Function2<Object, Object, Object> {
    public final DefaultSelectionResolver resolver;
    public final ResolveRangeTask task;
    public final byte caseIndex;

    public ResolverTask(DefaultSelectionResolver resolver, ResolveRangeTask task, Continuation<?> completion, byte caseIndex) {
        this.resolver = resolver;
        this.task = task;
        this.caseIndex = caseIndex;
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        throw new UnsupportedOperationException("library text-selection code is not rebuilt");
    }
}

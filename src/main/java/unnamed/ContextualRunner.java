/*
 * run executes a RunTask holding the float, this runner and the subject inside withContext. It
 * uses the FlowUtils.sleepFlag context element fixed at construction, and suspends through the
 * passed task as its continuation.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class ContextualRunner implements Invocable {
    public final ContextKey contextKey;
    public SourceDelegate source;

    public ContextualRunner(SourceDelegate sourceDelegate) {
        ContextKey contextKey = FlowUtils.sleepFlag;
        this.source = sourceDelegate;
        this.contextKey = contextKey;
    }

    @Override // unnamed.Invocable
    public final Object run(SubjectRef subjectRef, float f, BaseSuspendTask baseSuspendTask) {
        return BuildersKt.withContext((CoroutineContext) this.contextKey, new RunTask(f, this, subjectRef, null), baseSuspendTask);
    }
}

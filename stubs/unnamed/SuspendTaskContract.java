// Stand-in for the abstract members of kotlin.coroutines.jvm.internal.BaseContinuationImpl; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The two members a compiled-form suspend lambda implements. Declared in Java so that Kotlin
 * subclasses may take the completion as nullable or not (a platform type).
 */
public interface SuspendTaskContract {
    /** A fresh copy of the lambda bound to the completion and the receiver value. */
    Continuation<?> create(Continuation<?> completion, Object value);

    /** Runs the body from its saved resume point; returns its outcome or COROUTINE_SUSPENDED. */
    Object invokeSuspend(Object result);
}

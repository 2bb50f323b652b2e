// Stand-in for the library suspend function that RetryContinuation resumes; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.coroutines.Continuation;

/** The owner of RetryContinuation: execute re-enters with the frame as continuation. */
public interface RetryOwner {
    Object execute(Object receiver, Continuation continuation);
}

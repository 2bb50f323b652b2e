// Stand-in for the library class (obfuscated a6) whose suspend method m SuspendContinuation2 resumes; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.coroutines.Continuation;

/** The owner of SuspendContinuation2: m re-enters with the frame as continuation. */
public interface a6 {
    Object m(Object receiver, Continuation continuation);
}

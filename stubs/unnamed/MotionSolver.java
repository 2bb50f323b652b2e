// Stand-in for the Compose foundation suspend functions that ResumableContinuation and SuspendContinuation resume (a fling/scroll motion); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.coroutines.Continuation;

/** The owner of the two suspend frames: solve and perform re-enter with the frame as continuation. */
public interface MotionSolver {
    Object solve(Object scope, float start, float target, Object block, Continuation continuation);

    Object perform(Object scope, float value, Object block, Continuation continuation);
}

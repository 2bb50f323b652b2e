// Stand-in for the suspend block of DefaultFlingBehavior.performFling; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function2;

/** The fling block run under the motion scale (not rebuilt: it throws if run). */
public final class RunTask implements Function2 {
    public final float velocity;
    public final Object behavior;
    public final Object scope;
    public final Object completion;

    public RunTask(float velocity, Object behavior, Object scope, Object completion) {
        this.velocity = velocity;
        this.behavior = behavior;
        this.scope = scope;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        throw new UnsupportedOperationException("fling animation is not rebuilt");
    }
}

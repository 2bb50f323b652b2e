/*
 * Wraps a restartable composable lambda and its captured arguments as a two-argument function.
 * Each call takes a composer and an unused integer, then replays the stored arguments into the
 * owner with adjusted flags.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoundInvokeFunction implements Function2 {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final RestartableComposableLambda owner;
    public final Object arg4;
    public final int flags;
    public final Boolean flag;

    public BoundInvokeFunction(RestartableComposableLambda owner, Object arg1, Boolean flag, Object arg2, Object arg3, Object arg4, int flags) {
        this.owner = owner;
        this.arg1 = arg1;
        this.flag = flag;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be the composer, because the owner needs it for the replayed
        // call.
        ComposeContext composer = (ComposeContext) p1;
        ((Integer) p2).getClass();

        // The stored flags go through updateChangedFlags, and then the lowest bit is forced on: a
        // result of 0 becomes 1, and a result of 6 becomes 7.
        int i = RecomposeScopeImplKt.updateChangedFlags(flags) | 0x1;

        owner.invoke(arg1, flag, arg2, arg3, arg4, composer, i);

        Unit result = Unit.INSTANCE;
        return result;
    }
}

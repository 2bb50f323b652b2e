// Stand-in for a merged Compose suspend lambda group (here the link interaction collector); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Collects a link's interactions into its observer. No interactions happen here, so it ends at once. */
public final class CoroutineLambda implements Function2<Object, Object, Object> {
    public final Object target;
    public final Object completion;
    public final byte kind;

    public CoroutineLambda(Object target, Object completion, byte kind) {
        this.target = target;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}

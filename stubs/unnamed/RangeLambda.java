// Stand-in for a merged Compose foundation lambda group (a link range's clip shape and style block, by kind); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 13: the clip shape of a link range; 12: the block that styles it. Nothing is drawn or styled here. */
public final class RangeLambda implements Function1<Object, Unit> {
    public final Object scope;
    public final LinkRange range;
    public final InteractionObserver observer;
    public final byte kind;

    public RangeLambda(Object scope, LinkRange range, byte kind) {
        this(scope, range, null, kind);
    }

    public RangeLambda(Object scope, LinkRange range, InteractionObserver observer, byte kind) {
        this.scope = scope;
        this.range = range;
        this.observer = observer;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object arg) {
        return Unit.INSTANCE;
    }
}

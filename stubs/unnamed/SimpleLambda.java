// Stand-in for a merged Compose foundation lambda group (the link scope's range splitter and semantics block, by kind); library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 14: splits an annotation range into styled pieces (no styles here, so the range stays whole); 15: a semantics block. */
public final class SimpleLambda implements Function1<Object, Object> {
    public final byte kind;

    public SimpleLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        if (kind == 14) return Collections.singletonList(arg);
        return Unit.INSTANCE;
    }
}

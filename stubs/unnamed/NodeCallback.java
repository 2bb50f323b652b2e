// Stand-in for a merged Compose UI lambda group (layer blocks and node callbacks, picked by kind); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A node callback: the node it belongs to and its kind. Nothing is drawn here, so invoking it does nothing. */
public class NodeCallback implements Function1<Object, Unit> {
    public final Object target;
    public final byte kind;

    public NodeCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object scope) {
        return Unit.INSTANCE;
    }
}

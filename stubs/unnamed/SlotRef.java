// Stand-in for SubcomposeLayoutState's node setters (setRoot, setCompositionContext, setMeasurePolicy); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The setters a SubcomposeLayout node gets from its state (owner), told apart by kind: 0 root,
 * 1 parent composition context, 2 measure policy. The stand-in renderer has no subcomposition,
 * so each setter only keeps the node and value it was last handed.
 */
public final class SlotRef implements Function2 {
    public final Object owner;
    public final byte kind;
    public Object node;
    public Object value;

    public SlotRef(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object node, Object value) {
        this.node = node;
        this.value = value;
        return Unit.INSTANCE;
    }
}

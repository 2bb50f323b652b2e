// Stand-in for androidx.compose.ui.CombinedModifier; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Two modifiers chained (Modifier.then): outer first, then inner. Set on a node, it hands the node
 * to each element that puts something on it ({@link UiNode.Semantics}), outermost first.
 */
public final class CombinedModifier implements UiModifier, UiNode.Semantics {
    public final UiModifier outer;
    public final UiModifier inner;

    public CombinedModifier(UiModifier outer, UiModifier inner) {
        this.outer = outer;
        this.inner = inner;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Object apply(Function2 operation, Object initial) {
        return inner.apply(operation, outer.apply(operation, initial));
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean supports(Function1 predicate) {
        return outer.supports(predicate) && inner.supports(predicate);
    }

    @Override
    public void applyTo(UiNode node) {
        apply((Function2<Object, Object, Object>) (acc, element) -> {
            if (element instanceof UiNode.Semantics) ((UiNode.Semantics) element).applyTo(node);
            return Unit.INSTANCE;
        }, Unit.INSTANCE);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CombinedModifier && outer.equals(((CombinedModifier) other).outer)
                && inner.equals(((CombinedModifier) other).inner);
    }

    @Override
    public int hashCode() {
        return Objects.hash(outer, inner);
    }

    @Override
    public String toString() {
        return outer + "." + inner;
    }
}

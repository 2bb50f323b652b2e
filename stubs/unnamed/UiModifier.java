// Stand-in for androidx.compose.ui.Modifier; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A modifier: an element, a chain of elements ({@link CombinedModifier}) or {@link EmptyModifier}.
 * Nothing is measured or drawn; the node keeps the chain, and the elements that put something on
 * the node (a click...) do it through {@link UiNode.Semantics}.
 */
public interface UiModifier {
    /** Modifier.then: this chain followed by other. */
    default UiModifier then(UiModifier other) {
        if (other == null || other == EmptyModifier.INSTANCE) return this;
        return new CombinedModifier(this, other);
    }

    /** Modifier.foldIn: operation(acc, element) over each element, outermost first. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    default Object apply(Function2 operation, Object initial) {
        return operation.invoke(initial, this);
    }

    /** Modifier.all: true when predicate holds for every element. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    default boolean supports(Function1 predicate) {
        return (Boolean) predicate.invoke(this);
    }
}

/*
 * Chains two modifiers into one, with first always ahead of second. apply folds an operation
 * through first and feeds the result into second, and supports needs both halves to agree.
 * Equality and hash are pairwise. toString reuses the fold, threading one StringBuilder through
 * both halves.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ComposedTransform implements UiModifier, UiNode.Semantics {
    public final UiModifier first;
    public final UiModifier second;

    public ComposedTransform(UiModifier first, UiModifier second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Function2 operation, Object initial) {
        Object afterFirst = this.first.apply(operation, initial);
        // Order matters: second starts from whatever first returned, so swapping the halves
        // changes the fold.
        return this.second.apply(operation, afterFirst);
    }

    @Override
    public final boolean supports(Function1 key) {
        // Short-circuits: second is not asked once first returns false.
        return this.first.supports(key) && this.second.supports(key);
    }

    /** Hands the node to each half that puts something on it, first then second. */
    @Override
    public final void applyTo(UiNode node) {
        if (this.first instanceof UiNode.Semantics) ((UiNode.Semantics) this.first).applyTo(node);
        if (this.second instanceof UiNode.Semantics) ((UiNode.Semantics) this.second).applyTo(node);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ComposedTransform) {
            ComposedTransform transform = (ComposedTransform) other;
            return this.first.equals(transform.first) && Intrinsics.areEqual(this.second, transform.second);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = this.first.hashCode();
        // Example: first hashing to 2 and second to 3 gives 3 * 31 + 2 = 95.
        return this.second.hashCode() * 31 + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        // The cast relies on the operation returning the builder it was given.
        return ((StringBuilder) apply(new ActionCommand((byte) 6), sb)).append("]").toString();
    }
}

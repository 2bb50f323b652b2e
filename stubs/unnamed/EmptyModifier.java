// Stand-in for androidx.compose.ui.Modifier.Companion (the empty modifier); a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The empty modifier (Modifier.Companion): no elements; then(other) is other. */
public final class EmptyModifier implements UiModifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    private EmptyModifier() {
    }

    @Override
    public UiModifier then(UiModifier other) {
        return other == null ? this : other;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Object apply(Function2 operation, Object initial) {
        return initial;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean supports(Function1 predicate) {
        return true;
    }

    @Override
    public String toString() {
        return "Modifier";
    }
}

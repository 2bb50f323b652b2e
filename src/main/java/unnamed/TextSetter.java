package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A text field's onValueChange: every kind writes the typed text into its state (20: a note's
 * title, 21: a note's body).
 */
public final class TextSetter implements Function1 {
    public final MutableState state;
    public final byte kind;

    public TextSetter(MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object text) {
        state.setValue(text);
        return Unit.INSTANCE;
    }
}

package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A filter chip's click (kind 3): stores the chip's value in the filter state. */
public final class ValueAssign implements Function0 {
    public final String value;
    public final MutableState state;
    public final byte kind;

    public ValueAssign(String value, MutableState state, byte kind) {
        this.value = value;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        state.setValue(value);
        return Unit.INSTANCE;
    }
}

package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A choice chip's click: writes the chip's key into the choice state (feedback category, task priority). */
public final class ChoiceLambda implements Function0 {
    public final String key;
    public final MutableState state;
    public final byte kind;

    public ChoiceLambda(String key, MutableState state, byte kind) {
        this.key = key;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        state.setValue(key);
        return Unit.INSTANCE;
    }
}

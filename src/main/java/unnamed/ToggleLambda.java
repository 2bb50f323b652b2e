package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Opens (kind 13, the "More" button) or closes (kind 14, dismiss) a task row's menu. */
public final class ToggleLambda implements Function0 {
    public final MutableState open;
    public final byte kind;

    public ToggleLambda(MutableState open, byte kind) {
        this.open = open;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        open.setValue(kind == 13);
        return Unit.INSTANCE;
    }
}

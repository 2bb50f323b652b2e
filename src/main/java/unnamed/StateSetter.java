package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A click or dismiss action that writes one fixed value into a screen's state, picked by kind:
 * 4, 5 and 6 clear it (close the reminder dialog, the rename dialog, the note editor), 7 and 10
 * set it false (dismiss the delete confirmation, close the add-memory dialog), 9 sets it true
 * (open the add-memory dialog).
 */
public final class StateSetter implements Function0 {
    public final MutableState state;
    public final byte kind;

    public StateSetter(MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 4:
            case 5:
            case 6:
                state.setValue(null);
                break;
            case 7:
            case 10:
                state.setValue(Boolean.FALSE);
                break;
            case 9:
                state.setValue(Boolean.TRUE);
                break;
            default:
                throw new IllegalStateException("StateSetter kind " + kind);
        }
        return Unit.INSTANCE;
    }
}

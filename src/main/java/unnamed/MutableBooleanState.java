/*
 * Holds two Compose snapshot states, a value that starts at the given boolean and a pending flag
 * that starts false. Both use structural equality, so writing an equal value is not seen as a
 * change. getState returns the holder itself.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class MutableBooleanState implements StateLike {
    public final MutableState valueState;
    public final MutableState pendingState;

    public MutableBooleanState(boolean initial) {
        this.valueState = SnapshotStateKt.mutableStateOf(Boolean.valueOf(initial), SnapshotStateKt.structuralEqualityPolicy());
        this.pendingState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public final Object getState() {
        return this;
    }
}

// Stand-in for a Compose UI global state holder object; library code, not rebuilt: only the members the app's files call.
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/** One shared state value, reset to null by its owner. */
public final class StateHolder3 {
    public static final StateHolder3 instance = new StateHolder3();
    public static final MutableState<Object> state = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    private StateHolder3() {
    }
}

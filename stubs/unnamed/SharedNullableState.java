// Stand-in for a Compose UI global state holder object; library code, not rebuilt: only the members the app's files call.
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/** One shared state value, reset to null by its owner. */
public final class SharedNullableState {
    public static final SharedNullableState instance = new SharedNullableState();
    public static final MutableState<Object> state = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    private SharedNullableState() {
    }
}

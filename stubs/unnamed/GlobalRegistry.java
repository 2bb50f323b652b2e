// Stand-in for androidx.compose.runtime.snapshots internals (the global snapshot, its lock and the apply observers); library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The snapshot system's lock, global snapshot and apply-observer list. Not connected to the real
 * runtime (its internals are not public): checkpoint throws if called.
 */
public final class GlobalRegistry {
    public static final Object lock = new Object();
    public static Object global;
    public static List observers = Collections.emptyList();

    private GlobalRegistry() {
    }

    public static void checkpoint(Object snapshot) {
        throw new UnsupportedOperationException("snapshot internals are not rebuilt");
    }
}

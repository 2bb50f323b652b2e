// Stand-in for a session of the Compose snapshot-observer internals; library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.List;
import kotlin.coroutines.CoroutineContext;

/** The pending items of a session and the context its work runs on. */
public class SyncSession {
    public List<Object> pendingItems;
    public CoroutineContext context;
}

// Stand-in for a compiled suspend lambda of the Compose snapshot-observer internals; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.coroutines.Continuation;

/** The values the session lambda captured. */
public final class SyncTask {
    public final SyncSession session;

    public SyncTask(SyncSession session, Continuation<?> completion) {
        this.session = session;
    }
}

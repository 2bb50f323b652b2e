// Stand-in for a snapshot record of the Compose snapshot-observer internals; library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.List;

/** A snapshot of the pending items. */
public class SyncSnapshot {
    public List<Object> items;
}

// Stand-in for the Compose runtime's SnapshotStateMap.StateMapStateRecord (a record of the real snapshot system); library code, not rebuilt: only the members the app's files call.
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap;
import androidx.compose.runtime.snapshots.SnapshotKt;

/** One snapshot record of a SnapshotStateMap: the persistent map and the modification version. */
public final class StateRecord extends androidx.compose.runtime.snapshots.StateRecord {
    public PersistentMap value;
    public int version;

    public StateRecord(long snapshotId, PersistentMap value) {
        super(snapshotId);
        this.value = value;
    }

    @Override
    public void assign(androidx.compose.runtime.snapshots.StateRecord other) {
        StateRecord record = (StateRecord) other;
        synchronized (SnapshotLock.lock) {
            this.value = record.value;
            this.version = record.version;
        }
    }

    @Override
    public androidx.compose.runtime.snapshots.StateRecord create() {
        return new StateRecord(SnapshotKt.currentSnapshot().getSnapshotId(), value);
    }

    @Override
    public androidx.compose.runtime.snapshots.StateRecord create(long snapshotId) {
        return new StateRecord(snapshotId, value);
    }
}

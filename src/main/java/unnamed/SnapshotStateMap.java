/*
 * Provides a Compose snapshot-aware Map whose contents are an immutable persistent hash map kept
 * in a chain of state records. Reads take the record readable in the current snapshot. Writes
 * follow the same pattern each time: read the version and map under a lock, build a changed copy,
 * skip the write if nothing changed, then commit into the writable record with a version
 * compare-and-set. If another write committed in between, the loop retries. The entry, key and
 * value views are live MapView objects that read back through this map.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import androidx.compose.runtime.external.kotlinx.collections.immutable.ExtensionsKt;
import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap;
import androidx.compose.runtime.snapshots.ReadonlySnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;
import kotlin.jvm.internal.Intrinsics;

public final class SnapshotStateMap implements Resolver, Map, MutableMapMarker {
    /**
     * Points to the first record of the chain. Reads and writes start here, and `apply` replaces
     * it.
     */
    public StateRecord head;
    /**
     * The three views are created once and told apart by kind byte: 0 for entries, 1 for keys, 2
     * for values.
     */
    public final MapView entries;
    public final MapView keys;
    public final MapView values;

    public SnapshotStateMap() {
        PersistentMap persistentMap = ExtensionsKt.persistentHashMapOf();

        Snapshot current = SnapshotKt.currentSnapshot();

        // The first record is tagged with the id of the snapshot that is active at construction.
        StateRecord record = new StateRecord(current.getSnapshotId(), persistentMap);

        if (!(current instanceof ReadonlySnapshot)) {
            // Outside a read-only snapshot, a second record with id 1 holds the same empty map and
            // is linked behind the first.
            record.setNext$runtime(new StateRecord(1L, persistentMap));
        }

        this.head = record;

        this.entries = new MapView(this, (byte) 0);
        this.keys = new MapView(this, (byte) 1);
        this.values = new MapView(this, (byte) 2);
    }

    // Stores the new map only if the record's version is still the expected one.
    public static boolean compareAndSet(StateRecord record, int expectedVersion, PersistentMap map) {
        // Uses the same lock under which the write loops read version and value, so a
        // check-then-store cannot interleave with those reads.
        synchronized (SnapshotLock.lock) {
            int currentVersion = record.version;
            // For example, a record at version 3 with an expected version of 3 stores the map and
            // becomes version 4. A writer that also read 3 then fails and retries.
            boolean result = currentVersion == expectedVersion;

            if (result) {
                record.value = map;
                record.version = currentVersion + 1;
            }

            return result;
        }
    }

    @Override
    public final androidx.compose.runtime.snapshots.StateRecord getPrimary() {
        return head;
    }

    @Override
    public final void clear() {
        StateRecord first = (StateRecord) SnapshotKt.current(this.head);
        PersistentMap value = first.value;
        PersistentMap empty = ExtensionsKt.persistentHashMapOf();

        // This is an identity check. It returns early only when the stored map is the same object
        // that persistentHashMapOf returned.
        if (empty == value) {
            return;
        }

        StateRecord head = this.head;

        Snapshot snapshot;

        synchronized (SnapshotKt.getLock()) {
            snapshot = SnapshotKt.currentSnapshot();
            StateRecord firstWritable = (StateRecord) SnapshotKt.writableRecord(head, this, snapshot);

            synchronized (SnapshotLock.lock) {
                // Clearing writes without a version check but still bumps the version. A
                // concurrent put still holding the old version then fails its compare-and-set and
                // retries against the empty map.
                firstWritable.value = empty;
                firstWritable.version++;
            }
        }

        // Runs after both locks are released, so observers are not called while the locks are
        // held.
        SnapshotKt.notifyWrite(snapshot, this);
    }

    @Override
    public final boolean containsKey(Object p1) {
        return currentState().value.containsKey(p1);
    }

    @Override
    public final boolean containsValue(Object p1) {
        return currentState().value.containsValue(p1);
    }

    @Override
    public final void apply(androidx.compose.runtime.snapshots.StateRecord target) {
        // Lets the snapshot system install a different record as the chain head.
        this.head = (StateRecord) target;
    }

    public final StateRecord currentState() {
        // Picks the record that is valid for the current snapshot. Every read-only Map method goes
        // through this.
        StateRecord result = (StateRecord) SnapshotKt.readable(this.head, this);
        return result;
    }

    @Override
    public final Set entrySet() {
        return entries;
    }

    @Override
    public final Object get(Object p1) {
        return currentState().value.get(p1);
    }

    @Override
    public final boolean isEmpty() {
        return currentState().value.isEmpty();
    }

    @Override
    public final Set keySet() {
        return keys;
    }

    @Override
    public final Object put(Object p1, Object p2) {
        boolean committed;
        Object object;

        // Retries until no other write has changed the record in between.
        do {
            int version;
            PersistentMap value;

            synchronized (SnapshotLock.lock) {
                // Version and map are read under one lock, so they always belong to the same
                // committed write.
                StateRecord record = (StateRecord) SnapshotKt.current(this.head);
                version = record.version;
                value = record.value;
            }

            // The builder changes only a copy, so `value` stays intact for the equality check and
            // for readers.
            PersistentMap.Builder updated = value.builder();
            object = updated.put(p1, p2);
            PersistentMap operation = updated.build();

            // If the map is unchanged, for example when the same value is put again, the method
            // returns the previous value without writing or notifying.
            if (Intrinsics.areEqual(operation, value)) {
                return object;
            }

            StateRecord head = this.head;
            Snapshot snapshot;

            synchronized (SnapshotKt.getLock()) {
                snapshot = SnapshotKt.currentSnapshot();
                StateRecord writable = (StateRecord) SnapshotKt.writableRecord(head, this, snapshot);
                // Commits only if no other write moved the version since it was read above.
                committed = compareAndSet(writable, version, operation);
            }

            // The write is reported on every attempt, including attempts whose compare-and-set
            // failed.
            SnapshotKt.notifyWrite(snapshot, this);

        } while (!committed);

        // Returns the previous value that the builder reported on the attempt that committed.
        return object;
    }

    @Override
    public final void putAll(Map p1) {
        boolean committed;

        do {
            int version;
            PersistentMap value;

            synchronized (SnapshotLock.lock) {
                StateRecord record = (StateRecord) SnapshotKt.current(this.head);
                version = record.version;
                value = record.value;
            }

            PersistentMap.Builder updated = value.builder();
            updated.putAll(p1);
            PersistentMap operation = updated.build();

            // An empty argument map, or entries that are already present, leave the map equal, so
            // nothing is written.
            if (Intrinsics.areEqual(operation, value)) {
                return;
            }

            StateRecord head = this.head;
            Snapshot snapshot;

            synchronized (SnapshotKt.getLock()) {
                snapshot = SnapshotKt.currentSnapshot();
                StateRecord writable = (StateRecord) SnapshotKt.writableRecord(head, this, snapshot);
                committed = compareAndSet(writable, version, operation);
            }
            SnapshotKt.notifyWrite(snapshot, this);

        } while (!committed);
    }

    @Override
    public final Object remove(Object p1) {
        boolean committed;
        Object object;

        do {
            int version;
            PersistentMap value;

            synchronized (SnapshotLock.lock) {
                StateRecord record = (StateRecord) SnapshotKt.current(this.head);
                version = record.version;
                value = record.value;
            }

            PersistentMap.Builder updated = value.builder();
            object = updated.remove(p1);
            PersistentMap operation = updated.build();

            // Removing an absent key leaves the map equal, so the method returns without writing.
            if (Intrinsics.areEqual(operation, value)) {
                return object;
            }

            StateRecord head = this.head;
            Snapshot snapshot;

            synchronized (SnapshotKt.getLock()) {
                snapshot = SnapshotKt.currentSnapshot();
                StateRecord writable = (StateRecord) SnapshotKt.writableRecord(head, this, snapshot);
                committed = compareAndSet(writable, version, operation);
            }
            SnapshotKt.notifyWrite(snapshot, this);

        } while (!committed);

        return object;
    }

    @Override
    public final int size() {
        return currentState().value.size();
    }

    @Override
    public final String toString() {
        StateRecord head = this.head;
        // Reads the record directly rather than through `currentState`.
        StateRecord firstReadable = (StateRecord) SnapshotKt.current(head);
        PersistentMap value = firstReadable.value;
        int hashCode = hashCode();

        return "SnapshotStateMap(value=" + value + ")@" + hashCode;
    }

    @Override
    public final Collection values() {
        // The returned collection is a live view and reflects later changes to this map.
        return values;
    }
}

// Stand-in for the Compose runtime's StateObject as SnapshotStateMap implements it (getPrimary / apply are firstStateRecord / prependStateRecord); library code, not rebuilt: only the members the app's files call.
package unnamed;

import androidx.compose.runtime.snapshots.StateObject;

/** A snapshot state object whose first record is getPrimary and whose current record is currentState. */
public interface MutableMapMarker extends StateObject {
    androidx.compose.runtime.snapshots.StateRecord getPrimary();

    void apply(androidx.compose.runtime.snapshots.StateRecord record);

    /** The record readable in the current snapshot. */
    StateRecord currentState();

    @Override
    default androidx.compose.runtime.snapshots.StateRecord getFirstStateRecord() {
        return getPrimary();
    }

    @Override
    default void prependStateRecord(androidx.compose.runtime.snapshots.StateRecord record) {
        apply(record);
    }
}

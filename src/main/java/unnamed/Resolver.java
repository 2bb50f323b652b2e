/*
 * Supplies a primary state record, an optional three-way conflict merge and a way to apply a
 * record.
 */
package unnamed;

import androidx.compose.runtime.snapshots.StateRecord;

public interface Resolver {
    StateRecord getPrimary();

    /**
     * Returns null by default, which means no merged record is offered.
     */
    default StateRecord resolveConflict(final StateRecord first, final StateRecord second, final StateRecord third) {
        return null;
    }

    void apply(final StateRecord record);
}

/*
 * Bundles a ListLayoutState, an active flag and a derived snapshot State, which derivedStateOf
 * builds once in the constructor from a LazyValueProvider with tag 1 over that source.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

public final class ViewStateHolder
{
    public final ListLayoutState source;
    public final boolean active;
    public final State derived;

    public ViewStateHolder(final ListLayoutState source, final boolean active) {
        this.source = source;
        this.active = active;
        this.derived = SnapshotStateKt.derivedStateOf(new LazyValueProvider(source, (byte) 1));
    }
}

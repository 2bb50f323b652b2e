// Stand-in for Compose foundation's link interaction observer (TextLinkScope's LinkStateInteractionSourceObserver); library code, not rebuilt: only the members the app's files call.
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

/** The link's interaction bits (1 focused, 2 hovered, 4 pressed) from its interaction source. */
public class InteractionObserver {
    public final InteractionTracker source;
    public final MutableIntState state = SnapshotIntStateKt.mutableIntStateOf(0);

    public InteractionObserver(InteractionTracker source) {
        this.source = source;
    }
}

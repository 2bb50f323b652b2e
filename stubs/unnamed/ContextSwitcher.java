// Stand-in for a merged static holder of Compose foundation helpers (R8 merged them into one class); library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.List;

/** averageSize(info): the average size of the visible items, 0 when there are none. */
public class ContextSwitcher {
    public ContextSwitcher() {
    }

    public static int averageSize(ListLayoutInfo info) {
        List items = info.items;
        if (items.isEmpty()) return 0;
        long total = 0;
        for (Object item : items) total += ((ListItemInfo) item).size;
        return (int) (total / items.size());
    }

    /** IntervalList: index of the interval holding index (not rebuilt: it throws). */
    public static int findIntervalIndex(int index, NodeList intervals) {
        throw new UnsupportedOperationException("interval search is not rebuilt");
    }

    /** The pooling-container listener holder of a view (not rebuilt: it throws). */
    public static ListenerHolder listenerHolderOf(android.view.View view) {
        throw new UnsupportedOperationException("pooling containers are not rebuilt");
    }
}

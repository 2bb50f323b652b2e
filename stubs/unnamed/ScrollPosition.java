// Stand-in for androidx.compose.foundation.lazy.LazyListScrollPosition; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The scroll position: its nearest-range state. */
public class ScrollPosition {
    public RangeState nearestRange;
}

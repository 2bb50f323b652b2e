// Stand-in for androidx.compose.foundation.lazy.LazyListState (as the item provider reads it); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A lazy list state: its scroll position. */
public class LazyItemState {
    public final ScrollPosition scrollPosition = new ScrollPosition();
}

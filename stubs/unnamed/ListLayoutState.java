// Stand-in for androidx.compose.foundation.lazy.LazyListState as its scroll scope sees it; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The list's layout info, first visible index and its scroll offset. */
public abstract class ListLayoutState {
    public abstract ListLayoutInfo layoutInfo();

    public abstract int firstIndex();

    public abstract int firstOffset();
}

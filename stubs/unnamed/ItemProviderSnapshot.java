// Stand-in for androidx.compose.foundation.lazy.LazyListItemProviderImpl; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A lazy list item provider: state, content, content factory and the keys of the nearest range. */
public class ItemProviderSnapshot {
    public final LazyItemState state;
    public final IntervalContent content;
    public final ItemContentFactory factory;
    public final IndexedData keys;

    public ItemProviderSnapshot(LazyItemState state, IntervalContent content, ItemContentFactory factory, IndexedData keys) {
        this.state = state;
        this.content = content;
        this.factory = factory;
        this.keys = keys;
    }
}

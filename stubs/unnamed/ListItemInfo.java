// Stand-in for androidx.compose.foundation.lazy.LazyListItemInfo; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A visible item: its index, offset and size. */
public class ListItemInfo {
    public int index;
    public int offset;
    public int size;
}

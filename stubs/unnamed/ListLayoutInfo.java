// Stand-in for androidx.compose.foundation.lazy.LazyListLayoutInfo; library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.List;

/** The visible items (ListItemInfo). */
public class ListLayoutInfo {
    public List items;
}

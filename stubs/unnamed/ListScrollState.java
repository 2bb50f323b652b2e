// Stand-in for the lazy list semantics node (LazyLayoutSemanticsModifierNode: item provider, list state, coroutine scope); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/** A lazy list as its semantics see it: the item provider, the scope scrolls run in, and the first visible index. */
public final class ListScrollState {
    public final Function0 itemProvider;
    private final CoroutineScope scope;
    public int firstVisibleItemIndex;

    public ListScrollState(Function0 itemProvider, CoroutineScope scope) {
        this.itemProvider = itemProvider;
        this.scope = scope;
    }

    public CoroutineScope getScope() {
        return scope;
    }

    /** LazyListState.scrollToItem: the item at index becomes the first visible one. */
    public void scrollToItem(int index) {
        this.firstVisibleItemIndex = index;
    }
}

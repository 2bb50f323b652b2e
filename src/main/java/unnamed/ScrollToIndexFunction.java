/*
 * Serves two list callbacks bound to one ListScrollState, chosen by kind. Kind 0 maps an item key
 * to its index by scanning the current items from the start. Any other kind checks that an index
 * is in range and starts a scroll to it in the state's coroutine scope. Both fetch the item
 * provider on each call, so they see the items as they are at that moment.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ScrollToIndexFunction implements Function1 {
    public final byte kind;
    public final ListScrollState state;

    public ScrollToIndexFunction(ListScrollState state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        ListScrollState state = this.state;
        switch (kind) {
            case 0: {
                // Finds the index of the item with the given key, or -1
                ItemProvider items = (ItemProvider) state.itemProvider.invoke();
                int count = items.getItemCount();
                int index = 0;
                while (true) {
                    if (index >= count) {
                        index = -1;
                        break;
                    }
                    // The first matching key wins. With keys "a", "b", "c", the key "b" gives 1
                    // and "z" gives -1; any key gives -1 on an empty list.
                    if (items.getKey(index).equals(obj)) {
                        break;
                    }
                    ++index;
                }
                return index;
            }
            default: {
                // A non-Integer argument fails the cast, and null fails when unboxed.
                int index = (Integer) obj;
                ItemProvider items = (ItemProvider) state.itemProvider.invoke();
                // The range is checked before launching, so an out-of-range index is reported
                // through an IllegalArgumentException before any scroll task is created.
                if (index < 0 || index >= items.getItemCount()) {
                    // For 3 items, index 3 gives "Can't scroll to index 3, it is out of bounds [0,
                    // 3)". With no items, every index fails.
                    throw new IllegalArgumentException("Can't scroll to index " + index + ", it is out of bounds [0, " + items.getItemCount() + ")");
                }
                BuildersKt.launch(state.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollToIndexTask(state, index, null));
                // TRUE means the scroll was started, not that it finished; the task runs on its
                // own.
                return Boolean.TRUE;
            }
        }
    }
}

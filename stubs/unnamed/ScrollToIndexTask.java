// Stand-in for the lazy list semantics' scroll coroutine (launch { state.scrollToItem(index) }); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The suspend block (CoroutineScope, Continuation) that scrolls the list to index. */
public final class ScrollToIndexTask implements Function2 {
    public final ListScrollState state;
    public final int index;

    public ScrollToIndexTask(ListScrollState state, int index, Object continuation) {
        this.state = state;
        this.index = index;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        state.scrollToItem(index);
        return Unit.INSTANCE;
    }
}

// Stand-in for androidx.compose.foundation.lazy.LazyListState and rememberLazyListState; library code, not rebuilt: only the members the app's files call.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

/** A list's scroll position: the first visible item; nothing is laid out, so every item counts as visible. */
public final class ListStates {
    private ListStates() {
    }

    public static final class State {
        public final MutableIntState firstVisibleItemIndex = SnapshotIntStateKt.mutableIntStateOf(0);

        /** LazyListState.scrollToItem / animateScrollToItem. */
        public void scrollToItem(int index) {
            firstVisibleItemIndex.setIntValue(Math.max(0, index));
        }

        /** Whether the last of count items is visible (no layout here: true once scrolled to it or near). */
        public boolean nearEnd(int count, int slack) {
            return count - 1 - firstVisibleItemIndex.getIntValue() <= slack;
        }
    }

    /** rememberLazyListState(), compiled form. */
    public static State remember(ComposeContext composer) {
        Object state = composer.rememberedValue();
        if (state == Composer.Companion.getEmpty()) {
            state = new State();
            composer.updateRememberedValue(state);
        }
        return (State) state;
    }
}

// Stand-in for androidx.compose.foundation.text.selection.SelectionManager; library code, not rebuilt: only the members the app's files call.
package unnamed;

import androidx.collection.MutableLongObjectMap;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;

/** The selection of a SelectionContainer: its registry, resolver, change callback and drag anchor. */
public class SelectionManager {
    public Registry registry;
    public Object resolver;
    public Function1<Object, Object> onSelectionChange;
    public Object dragAnchor;

    /** The selectables by id and the current subselections (a LongObjectMap) by selectable id. */
    public static class Registry {
        public MutableLongObjectMap<Object> selectables;
        public MutableState<Object> subselections;
    }
}

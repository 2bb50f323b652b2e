// Stand-in for the Compose runtime's RememberEventDispatcher as an operation sees it; library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.ArrayList;

import androidx.collection.MutableScatterMap;

/** Scopes entered (table: scope to its observer group), the stack of outer lists and the current list. */
public final class Frame {
    public MutableScatterMap table;
    public ArrayList stack;
    public NodeList current;
}

// Stand-in for the pending-change list of a Compose UI node chain; library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.ArrayList;

/** Changes waiting to be applied to a node chain. */
public final class ChangeList extends ArrayList<Object> {
}

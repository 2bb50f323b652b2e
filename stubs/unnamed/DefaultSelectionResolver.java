// Stand-in for the text-selection range resolver of Compose foundation; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Resolves a selection range on its own coroutine context. */
public class DefaultSelectionResolver {
    public CoroutineContext context;
}

// Stand-in for a compiled suspend lambda of the Compose text-selection internals; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.coroutines.Continuation;

/** The values the range-resolving lambda captured. */
public final class ResolveRangeTask {
    public final long range;
    public final DefaultSelectionResolver resolver;
    public final CharSequence text;

    public ResolveRangeTask(long range, Continuation<?> completion, DefaultSelectionResolver resolver, CharSequence text) {
        this.range = range;
        this.resolver = resolver;
        this.text = text;
    }
}

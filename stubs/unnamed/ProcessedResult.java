// Stand-in for androidx.compose.material3.SheetState; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function1;

/** A bottom sheet's state, as its saver restores it: the options it was made with and its value. */
public class ProcessedResult {
    public final boolean skipPartiallyExpanded;
    public final ValueGetter positionalThreshold;
    public final ValueGetter velocityThreshold;
    public final Input initialValue;
    public final Function1 confirmValueChange;

    public ProcessedResult(boolean skipPartiallyExpanded, ValueGetter positionalThreshold, ValueGetter velocityThreshold,
                           Input initialValue, Function1 confirmValueChange) {
        this.skipPartiallyExpanded = skipPartiallyExpanded;
        this.positionalThreshold = positionalThreshold;
        this.velocityThreshold = velocityThreshold;
        this.initialValue = initialValue;
        this.confirmValueChange = confirmValueChange;
    }
}

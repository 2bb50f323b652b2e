// Stand-in for androidx.compose.ui.layout.MeasureScope; library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/** The scope a measure runs in: layout reports the size and the placement block. */
public interface MeasureContext {
    MeasureOutcome layout(int width, int height, Map alignmentLines, Function1 placementBlock);
}

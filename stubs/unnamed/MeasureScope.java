// Stand-in for androidx.compose.ui.layout.MeasureScope (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.Map;

/** The scope a measure runs in: dp to whole pixels (U = roundToPx), the layout direction, and layout (k0). */
public interface MeasureScope {
    int U(float dp);

    LayoutDir getLayoutDirection();

    /** layout(width, height, alignmentLines, placementBlock). */
    MeasureResult k0(int width, int height, Map alignmentLines, Object placementBlock);
}

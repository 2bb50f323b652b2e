// Stand-in for androidx.compose.ui.layout.MeasurePolicy (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.List;

/** Measures children (f = measure). The stand-in renderer never measures. */
public interface nw0 {
    MeasureResult f(MeasureScope scope, List measurables, long constraints);
}

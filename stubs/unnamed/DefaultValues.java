// Stand-in for Compose animation-core's visibility threshold table (VisibilityThresholdsKt); library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.Collections;
import java.util.Map;

/** The default visibility thresholds by value type; the stand-in UI does not animate, so none are kept. */
public final class DefaultValues {
    public static final Map DEFAULTS = Collections.emptyMap();

    private DefaultValues() {
    }
}

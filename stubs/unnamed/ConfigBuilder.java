// Stand-in for androidx.compose.ui.semantics.SemanticsPropertyReceiver (a node's semantics configuration being built); library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Semantics being built: property key to value. */
public class ConfigBuilder {
    public final Map<Object, Object> values = new LinkedHashMap<>();

    public void set(Object key, Object value) {
        values.put(key, value);
    }
}

// Stand-in for androidx.activity.result.ActivityResultRegistry; library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Activity result registry: live registrations by key, results that arrived while nobody was
 * registered (values, already parsed) and results restored from saved state (restored, raw
 * SavedEntry values).
 */
public final class Registry {
    public final Map registrations = new LinkedHashMap();
    public final Bundle restored = new Bundle();
    public final LinkedHashMap values = new LinkedHashMap();

    /** Forgets the key: its registration and any result still waiting for it. */
    public void unregister(String key) {
        registrations.remove(key);
        values.remove(key);
        restored.remove(key);
    }
}

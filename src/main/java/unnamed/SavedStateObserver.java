/*
 * Ties one registry key to a lifecycle. On start it registers the callback and result mapper under
 * the key, then delivers any value or restored result already waiting for that key. On stop it
 * drops only the registration, and on destroy it unregisters the key from the registry.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateObserver implements StateChangeListener {
    public final Registry registry;
    public final String key;
    public final OnReady onReady;
    public final ResultContract resultMapper;

    public SavedStateObserver(
            Registry registry,
            String key,
            OnReady onReady,
            ResultContract resultMapper) {
        this.registry = registry;
        this.key = key;
        this.onReady = onReady;
        this.resultMapper = resultMapper;
    }

    @Override
    public final void onStateChanged(StageOwner owner, LifecycleEvent lifecycleEvent) {
        LifecycleEvent start = LifecycleEvent.ON_START;
        Registry registry = this.registry;
        String key = this.key;
        if(start == lifecycleEvent) {
            Map registrations = registry.registrations;
            Bundle restored = registry.restored;
            LinkedHashMap values = registry.values;
            // Registering first replaces any earlier entry under the same key.
            registrations.put(key,new RegisteredObserver(this.onReady, this.resultMapper));
            if (values.containsKey(key)) {
                Object value = values.get(key);
                // The value is removed before it is delivered, so it reaches the callback only
                // once.
                values.remove(key);
                this.onReady.accept(value);
            }
            // A restored result is removed and then turned into a value by resultMapper from its
            // result code and payload. If a stored value was also present, the callback runs
            // twice: once for the stored value and once for the restored result.
            SavedEntry lookup = (SavedEntry) restored.get(key);
            if (lookup != null) {
                restored.remove(key);
                int resultCode = lookup.resultCode;
                this.onReady.accept(this.resultMapper.parseResult(resultCode, lookup.payload));
                return;
            }
            return;
        }
        if(LifecycleEvent.ON_STOP == lifecycleEvent){
            registry.registrations.remove(key);
            return;
        }
        if(LifecycleEvent.ON_DESTROY == lifecycleEvent)
            registry.unregister(key);
    }
}

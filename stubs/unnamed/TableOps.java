// Stand-in for androidx.lifecycle's ViewTreeLifecycleOwner.get; library code, not rebuilt.
package unnamed;

import android.view.View;

public final class TableOps {
    private TableOps() {
    }

    public static Object getTagOwner(View view) {
        return ViewTreeOwners.find(view, 2131099752);
    }

    // Scope-map edits of a Compose UI internal observer (EventDispatcher.flush); not rebuilt: they throw if called.
    public static void removeEntry(androidx.collection.MutableScatterMap map, Object key, Object value) {
        throw new UnsupportedOperationException("scope map edits are not rebuilt");
    }

    public static void addEntry(androidx.collection.MutableScatterMap map, Object request) {
        throw new UnsupportedOperationException("scope map edits are not rebuilt");
    }
}

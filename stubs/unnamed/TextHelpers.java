// Stand-in for androidx.savedstate's ViewTreeSavedStateRegistryOwner.get; library code, not rebuilt.
package unnamed;

import android.view.View;

public final class TextHelpers {
    private TextHelpers() {
    }

    public static Object getTagOwner(View view) {
        return ViewTreeOwners.find(view, 2131099755);
    }
}

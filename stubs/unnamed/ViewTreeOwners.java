// Stand-in for androidx's ViewTree*Owner lookups and the activity's default content layout params; library code, not rebuilt.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Finds the owner a view tree holds under a tag, walking up the parents. */
final class ViewTreeOwners {
    private ViewTreeOwners() {
    }

    static Object find(View view, int tag) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            Object owner = ((View) v).getTag(tag);
            if (owner != null) return owner;
        }
        return null;
    }
}

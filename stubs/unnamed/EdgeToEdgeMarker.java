// Stand-in for androidx.activity's edge-to-edge marker view; library code, not rebuilt.
package unnamed;

import android.content.Context;
import android.view.View;

/** A hidden view that re-applies edge-to-edge when the configuration changes. */
public final class EdgeToEdgeMarker extends View {
    public final EdgeToEdgeController controller;

    public EdgeToEdgeMarker(EdgeToEdgeController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    protected void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        controller.run();
    }
}

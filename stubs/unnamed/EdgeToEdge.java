// Stand-in for androidx.activity's edge-to-edge support; library code, not rebuilt: only what MainActivity calls.
package unnamed;

import android.view.View;
import android.view.Window;

/** Draws the app behind the system bars: the bars get the style's scrim colour. */
public final class EdgeToEdge {
    private EdgeToEdge() {
    }

    static void apply(tx1 statusStyle, tx1 navigationStyle, Window window, View view, boolean dark) {
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(dark ? statusStyle.darkScrim : statusStyle.lightScrim);
        window.setNavigationBarColor(dark ? navigationStyle.darkScrim : navigationStyle.lightScrim);
    }
}

// Stand-in for androidx.activity's enableEdgeToEdge; library code, not rebuilt.
package unnamed;

import android.app.Activity;
import android.view.View;

/** Applies the implementation with the light or dark style, whichever the activity's resources are in. */
public final class EdgeToEdgeController implements Runnable {
    public final j60 impl;
    public final tx1 statusStyle;
    public final tx1 navigationStyle;
    public final Activity activity;
    public final View view;

    public EdgeToEdgeController(j60 impl, tx1 statusStyle, tx1 navigationStyle, Activity activity, View view) {
        this.impl = impl;
        this.statusStyle = statusStyle;
        this.navigationStyle = navigationStyle;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        boolean dark = statusStyle.detector.isDark(activity.getResources());
        impl.setUp(statusStyle, navigationStyle, activity.getWindow(), view, dark);
    }
}

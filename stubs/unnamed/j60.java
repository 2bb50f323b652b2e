// Stand-in for androidx.activity's edge-to-edge implementation; library code, not rebuilt.
package unnamed;

import android.view.View;
import android.view.Window;

/** Sets up the window for drawing behind the system bars. */
public class j60 {
    public void setUp(tx1 statusStyle, tx1 navigationStyle, Window window, View view, boolean dark) {
        EdgeToEdge.apply(statusStyle, navigationStyle, window, view, dark);
    }

    public void configureWindow(Window window) {
    }
}

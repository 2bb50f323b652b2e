// Stand-in for androidx.core.view.WindowInsetsCompat.Impl (the per-API implementation); library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.util.Collections;
import java.util.List;

/** An insets implementation over the platform insets. */
public abstract class InsetsImpl {
    public final InsetsHost host;
    public final WindowInsets platformInsets;

    public InsetsImpl(InsetsHost host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    public List<Rect> getBoundingRects(int typeMask) {
        return Collections.emptyList();
    }

    public List<Rect> getBoundingRectsIgnoringVisibility(int typeMask) {
        return Collections.emptyList();
    }

    public void update() {
    }
}

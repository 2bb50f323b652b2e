// Stand-in for androidx.compose.foundation's PlatformMagnifierFactory; library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.view.View;

/** Makes platform magnifiers. */
public interface MagnifierFactory {
    boolean canUpdateZoom();

    MagnifierInstance create(View view, boolean useTextDefault, long size, float cornerRadius, float elevation,
            boolean clippingEnabled, ScreenDensity density, float initialZoom);
}

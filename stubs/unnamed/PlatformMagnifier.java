// Stand-in for androidx.compose.foundation's PlatformMagnifierFactoryApi29Impl.PlatformMagnifierImpl; library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.widget.Magnifier;

/** A magnifier backed by the platform widget. */
public class PlatformMagnifier implements MagnifierInstance {
    public final Magnifier magnifier;

    public PlatformMagnifier(Magnifier magnifier) {
        this.magnifier = magnifier;
    }
}

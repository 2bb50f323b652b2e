// Stand-in for androidx.activity's system-bar dark-mode test; library code, not rebuilt.
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/** Tells whether the resources are in night mode (kind 26, the only one used). */
public final class DarkModeDetector {
    public final byte kind;

    public DarkModeDetector(byte kind) {
        this.kind = kind;
    }

    public boolean isDark(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}

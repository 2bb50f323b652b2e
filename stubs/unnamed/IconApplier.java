// Stand-in for Compose UI's Android pointer icon helper (sets a PointerIcon on a View); library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.view.View;

/** Applies a hover icon to a view. There is no pointer here, so the icon is only remembered. */
public final class IconApplier {
    public static final IconApplier INSTANCE = new IconApplier();
    public HoverIcon lastIcon;

    private IconApplier() {
    }

    public void apply(View view, HoverIcon icon) {
        this.lastIcon = icon;
    }
}

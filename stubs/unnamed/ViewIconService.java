// Stand-in for the Android Compose host's PointerIconService (the one that sets the icon on its view); library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.view.View;

/** The pointer icon service of a host view. */
public class ViewIconService implements IconService {
    public final View view;

    public ViewIconService(View view) {
        this.view = view;
    }
}

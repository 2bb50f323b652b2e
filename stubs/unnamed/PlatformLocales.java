// Stand-in for Compose UI text's platform locale list wrapper (over android.os.LocaleList); library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.os.LocaleList;

/** The platform's locale list. */
public final class PlatformLocales {
    public final LocaleList list;

    public PlatformLocales(LocaleList list) {
        this.list = list;
    }
}

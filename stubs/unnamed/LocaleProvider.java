// Stand-in for the Compose UI platform locale delegate (LocaleList.current); library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Gives the current platform locales as a text locale list. */
public final class LocaleProvider {
    public static final LocaleProvider INSTANCE = new LocaleProvider();

    private LocaleProvider() {
    }

    public AppLocaleList current() {
        android.os.LocaleList platform = android.os.LocaleList.getDefault();
        List<AppLocale> items = new ArrayList<>();
        for (int i = 0; i < platform.size(); i++) {
            items.add(new AppLocale(platform.get(i)));
        }
        return new AppLocaleList(items);
    }
}

// Stand-in for Compose UI's AndroidLocaleList-style holder of a platform locale list; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Holds the platform locale list it was made from. */
public final class LocaleListWrapper {
    public final PlatformLocales platform;

    public LocaleListWrapper(PlatformLocales platform) {
        this.platform = platform;
    }
}

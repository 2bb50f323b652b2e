// Stand-in for Compose UI's default layer matrix cache; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The default transform cache. */
public final class TransformDefaults {
    public static final TransformCache DEFAULT = new TransformCache();

    private TransformDefaults() {
    }
}

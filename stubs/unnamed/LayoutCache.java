// Stand-in for a Compose UI text layout thread-local cache; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** LOCAL: a per-thread cache. */
public final class LayoutCache {
    public static final ThreadLocal LOCAL = new ThreadLocal();

    private LayoutCache() {
    }
}

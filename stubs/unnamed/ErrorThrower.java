// Stand-in for Compose UI's noLocalProvidedFor; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Fails for a CompositionLocal that has no value. */
public final class ErrorThrower {
    private ErrorThrower() {
    }

    public static void fail(String name) {
        throw new IllegalStateException("CompositionLocal " + name + " not present");
    }

    /** LocalConfiguration (read before the context's resources); the host provides it. */
    public static final androidx.compose.runtime.ProvidableCompositionLocal<android.content.res.Configuration> dependencyKey =
            androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(() -> {
                fail("LocalConfiguration");
                return null;
            });
}

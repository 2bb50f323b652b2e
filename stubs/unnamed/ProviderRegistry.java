// Stand-in for the Compose provider composables that wrap content in CompositionLocal values (theme, content color, text style); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Composables that provide values to their content. The stand-in UI has no theme to provide, so
 * each one composes its content in a group of its own. DEFAULT and holder are the defaults the
 * compiled code reads first.
 */
public final class ProviderRegistry {
    public static final Object DEFAULT = new Object();
    public static final Object holder = DEFAULT;

    private ProviderRegistry() {
    }

    /** Provides the values to content (compiled form: content, composer, $changed). */
    public static void provide(Function2 content, ComposeContext composer, int changed) {
        composer.startReplaceGroup(-1240542373);
        content.invoke(composer, changed & 14);
        composer.end(false);
    }

    /** Another provider of the same kind (its own group key). */
    public static void register(Function2 content, ComposeContext composer, int changed) {
        composer.startReplaceGroup(1652914466);
        content.invoke(composer, changed & 14);
        composer.end(false);
    }

    /** A third provider of the same kind (its own group key). */
    public static void applyTo(Function2 content, ComposeContext composer, int changed) {
        composer.startReplaceGroup(-583017440);
        content.invoke(composer, changed & 14);
        composer.end(false);
    }
}

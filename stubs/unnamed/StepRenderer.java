// Stand-in for a library composable called in compiled form (a progress indicator); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function1;

/** render(...): the composable (not rebuilt: it throws if called). */
public final class StepRenderer {
    private StepRenderer() {
    }

    public static void render(StepModifier owner, UiModifier modifier, long start, long end, int reversed, float fraction,
                              Function1 path, ComposeContext composer, int changed) {
        throw new UnsupportedOperationException("library composable is not rebuilt");
    }
}

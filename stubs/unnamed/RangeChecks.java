// Stand-in for a merged static holder of Compose foundation/material composables (R8 merged them into one class); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function1;

/** c(...): a scaffold-like composable with a panel (not rebuilt: it throws if called). */
public final class RangeChecks {
    private RangeChecks() {
    }

    public static void c(PaddingValues padding, UiModifier modifier, Function1 panelOptions, Function1 onPanelClick, Function1 inputHint,
                         RestartableComposableLambda content, ComposeContext composer, int changed) {
        throw new UnsupportedOperationException("library composable is not rebuilt");
    }

    /** Measures a text's inline children under the links' constraints (not rebuilt: nothing is measured, it throws if called). */
    public static java.util.ArrayList w(java.util.List inlineChildren, kotlin.jvm.functions.Function0 shouldMeasureLinks) {
        throw new UnsupportedOperationException("text inline content measuring is not rebuilt");
    }

    /** rememberLauncherForActivityResult(contract, onResult): registers the contract with the host activity (ft) once and returns its launcher. */
    @SuppressWarnings("rawtypes")
    public static y2 rememberLauncher(ResultContract contract, Function1 onResult, ComposeContext composer) {
        Object launcher = composer.rememberedValue();
        if (launcher == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            android.content.Context context = composer.consume(Locals.context);
            while (!(context instanceof ft) && context instanceof android.content.ContextWrapper) {
                context = ((android.content.ContextWrapper) context).getBaseContext();
            }
            launcher = ((ft) context).h(contract, result -> onResult.invoke(result));
            composer.updateRememberedValue(launcher);
        }
        return (y2) launcher;
    }
}

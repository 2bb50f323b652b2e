// Stand-in for androidx.compose.foundation.text.selection.SelectionContainer; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import kotlin.jvm.functions.Function2;

/** SelectionContainer(modifier, content): its content composed in place (no selection here). */
public final class SelectionContainers {
    private SelectionContainers() {
    }

    @SuppressWarnings("rawtypes")
    public static void container(UiModifier modifier, Function2 content, ComposeContext composer, int changed, int defaults) {
        content.invoke(composer, 0);
    }
}

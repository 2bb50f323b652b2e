// Stand-in for androidx.compose.foundation.text.selection.Selectable; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function0;

/** A selectable text: its current text and a provider of its layout (null before layout). */
public abstract class Selectable {
    public Function0<Object> layoutProvider;

    public abstract Object currentText();
}

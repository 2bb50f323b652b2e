// Stand-in for androidx.compose.ui.semantics.AccessibilityAction; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function0;

/** A labelled semantics action. */
public final class ActionPair {
    public final String label;
    public final Function0 action;

    public ActionPair(String label, Function0 action) {
        this.label = label;
        this.action = action;
    }
}

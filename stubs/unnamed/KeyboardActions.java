// Stand-in for androidx.compose.foundation.text.KeyboardActions; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function1;

/** Keyboard actions of a text field: what the IME's done and send keys run (null when left out). */
public final class KeyboardActions {
    public final Function1 onDone;
    public final Function1 onSend;
    public final int mask;

    public KeyboardActions(Function1 onDone, Function1 onSend, int mask) {
        this.onDone = onDone;
        this.onSend = onSend;
        this.mask = mask;
    }
}

// Stand-in for androidx.compose.ui.input.key.KeyEvent (obfuscated form: wraps android.view.KeyEvent); library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.view.KeyEvent;

/** A key event: the platform event it wraps. */
public final class kb0 {
    public final KeyEvent a;

    public kb0(KeyEvent event) {
        this.a = event;
    }
}

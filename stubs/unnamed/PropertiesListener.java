// Stand-in for AndroidComposeView's system-properties change callback; library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.view.View;

/** Runs when a system property changes (kind 0): every attached host view is invalidated. */
public final class PropertiesListener implements Runnable {
    public final byte kind;

    public PropertiesListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (ComposeHostView.attachedViews) {
            for (Object view : ComposeHostView.attachedViews) {
                ((View) view).invalidate();
            }
        }
    }
}

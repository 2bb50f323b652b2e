/*
 * Mirrors, into a shared AtomicBoolean, whether bit 8 is set in each controllable-insets mask the
 * window controller reports.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean visible;

    public InsetsVisibilityListener(AtomicBoolean atomicBoolean) {
        this.visible = atomicBoolean;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int i) {
        // Each callback overwrites the flag: mask 9 sets true, mask 3 sets false.
        this.visible.set((i & 8) != 0);
    }
}

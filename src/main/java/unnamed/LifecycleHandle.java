/*
 * Disposing cancels the holder's owner. releaseIfAlive releases the owner only while the holder's
 * reference still returns a target.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public final class LifecycleHandle implements DisposableHandle {
    public final WeakHolder handle;

    public LifecycleHandle(WeakHolder handle) {
        this.handle = handle;
    }

    public final void dispose() {
        this.handle.owner.cancel();
    }

    public final void releaseIfAlive() {
        WeakHolder handle = this.handle;
        if ((ObservedTarget) handle.reference.get() != null) {
            handle.owner.release();
        }
    }
}

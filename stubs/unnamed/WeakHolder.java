// Stand-in for a weakly held observer registration (its owner job and weak target); library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.lang.ref.WeakReference;

/** A registration: the owner to cancel or release, and a weak reference to the observed target. */
public class WeakHolder {
    public final Owner owner;
    public final WeakReference<ObservedTarget> reference;

    public WeakHolder(Owner owner, ObservedTarget target) {
        this.owner = owner;
        this.reference = new WeakReference<>(target);
    }

    /** The registration's owner: cancel stops it, release lets it go. */
    public interface Owner {
        void cancel();

        void release();
    }
}

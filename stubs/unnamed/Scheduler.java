// Stand-in for a Compose UI internal observer handle; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A registration handle; cancel() takes it off (not rebuilt: it throws if called). */
public final class Scheduler {
    public final Object registration;
    public final byte kind;

    public Scheduler(Object registration, byte kind) {
        this.registration = registration;
        this.kind = kind;
    }

    public void cancel() {
        throw new UnsupportedOperationException("observer handles are not rebuilt");
    }
}

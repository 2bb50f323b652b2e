// Stand-in for a shrunk androidx.activity lambda group (one Runnable class, a kind byte); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Kind 5: the first-frame executor's posted work (not rebuilt: it throws if run). */
public final class ScheduledRunnable implements Runnable {
    public final Object owner;
    public final byte kind;

    public ScheduledRunnable(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("activity draw scheduling is not rebuilt");
    }
}

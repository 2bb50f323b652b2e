package unnamed;

/**
 * Runnables of several places, told apart by kind (the first commit builds them with
 * new DispatchRunnable(owner, (byte) kind) or new DispatchRunnable(owner, value, (byte) kind)).
 * Each kind is written by the file that builds it; kind 25 is SubtreeVisitor's scheduled pass.
 */
public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public DispatchRunnable(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public DispatchRunnable(Object first, byte kind) {
        this(first, null, kind);
    }

    @Override
    public void run() {
        switch (this.kind) {
            default:
                throw new IllegalStateException("DispatchRunnable kind " + this.kind + " is not written yet");
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DispatchRunnable && ((DispatchRunnable) other).kind == kind
                && ((DispatchRunnable) other).first == first && ((DispatchRunnable) other).second == second;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(first) * 31 + kind;
    }
}

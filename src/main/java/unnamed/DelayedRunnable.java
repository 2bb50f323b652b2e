/*
 * Abstract Runnable holding a delay value and a repeating flag, both set at construction.
 */
package unnamed;

public abstract class DelayedRunnable implements Runnable {
    public long delayMillis;
    public boolean repeating;

    public DelayedRunnable(long schedule, boolean sequenced) {
        this.delayMillis = schedule;
        this.repeating = sequenced;
    }
}

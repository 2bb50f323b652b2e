// Stand-in for a Compose UI internal observer base (queued add/remove requests applied under a lock); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function1;

/** Queues requests, applies them on flush, and hands out a handler per request. */
public abstract class TaskHost {
    public final Object lock = new Object();
    public final byte kind;

    public TaskHost(byte kind) {
        this.kind = kind;
    }

    public abstract void enqueue(Request request);

    public abstract void flush();

    public abstract void clear();

    public abstract void onEvent(Event event);

    public abstract Function1 handlerFor(Request request);
}

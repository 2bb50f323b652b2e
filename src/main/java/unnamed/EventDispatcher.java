/*
 * A TaskHost that buffers add requests in a pending list and applies them to the entries table in
 * one batch under the inherited lock, and that caches one RequestHandler per request. At
 * construction it joins GlobalRegistry's observer list and builds its scheduler on the same
 * registration. onEvent drops the event's cached handler, queues the event and flushes at once;
 * clear cancels the scheduler and empties the queue, the handler cache and the table.
 */
package unnamed;

import androidx.collection.MutableScatterMap;
import androidx.collection.ScatterMapKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class EventDispatcher extends TaskHost {
    public final MutableScatterMap entries;
    public final ArrayList pending;
    public final MutableScatterMap handlers;
    public final Scheduler scheduler;

    public EventDispatcher() {
        super((byte) 1);
        this.entries = ScatterMapKt.mutableScatterMapOf();
        this.pending = new ArrayList();
        this.handlers = new MutableScatterMap();
        // The same registration object is handed to both the global observer list and the
        // scheduler.
        Registration registration = new Registration(this, (byte) 22);
        GlobalRegistry.checkpoint(GlobalRegistry.global);
        synchronized (GlobalRegistry.lock) {
            // plus returns a new list, so the shared observer list is replaced rather than mutated
            // while the global lock is held.
            GlobalRegistry.observers = CollectionsKt.plus(GlobalRegistry.observers, registration);
        }
        this.scheduler = new Scheduler(registration, (byte) 3);
    }

    @Override // unnamed.TaskHost
    public final void enqueue(Request request) {
        AddRequest addRequest = new AddRequest(request);
        this.pending.add(addRequest);
    }

    @Override // unnamed.TaskHost
    public final void flush() {
        // Entries are applied in queue order: a RemoveRequest removes its key/value pair and an
        // AddRequest adds its request. Any other entry type throws UnexpectedState before the
        // pending list is cleared.
        synchronized (lock) {
            ArrayList arrayList = this.pending;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                QueueEntry queueEntry = (QueueEntry) arrayList.get(i);
                if (queueEntry instanceof RemoveRequest) {
                    TableOps.removeEntry(this.entries, ((RemoveRequest) queueEntry).key, ((RemoveRequest) queueEntry).value);
                } else {
                    if (!(queueEntry instanceof AddRequest)) {
                        throw new UnexpectedState();
                    }
                    TableOps.addEntry(this.entries, ((AddRequest) queueEntry).request);
                }
            }
        }
        this.pending.clear();
    }

    @Override // unnamed.TaskHost
    public final void clear() {
        this.scheduler.cancel();
        this.pending.clear();
        this.handlers.clear();
        synchronized (lock) {
            this.entries.clear();
        }
    }

    @Override // unnamed.TaskHost
    public final void onEvent(Event event) {
        this.handlers.remove(event);
        enqueue(event);
        flush();
    }

    @Override // unnamed.TaskHost
    public final Function1 handlerFor(Request request) {
        MutableScatterMap hashTable = this.handlers;
        Function1 mapper = (Function1) hashTable.get(request);
        // On a miss a new handler is built and written straight into the map's key and value
        // arrays. Later calls then return that same instance until onEvent or clear drops it.
        if (mapper == null) {
            mapper = new RequestHandler(this, request, (byte) 24);
            // findInsertIndex returns a negative value when the key is absent. Its complement is the free
            // slot, so -4 becomes 3.
            int f = hashTable.findInsertIndex(request);
            if (f < 0) {
                f ^= -1;
            }
            Object[] objArr = hashTable.values;
            Object obj = objArr[f];
            hashTable.keys[f] = request;
            objArr[f] = mapper;
        }
        return mapper;
    }
}

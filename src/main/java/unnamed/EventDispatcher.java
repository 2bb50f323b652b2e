package unnamed;

import java.util.ArrayList;

public final class EventDispatcher extends TaskHost {
    public final HashTable entries;
    public final ArrayList pending;
    public final HashTable handlers;
    public final Scheduler scheduler;

    public EventDispatcher() {
        super((byte) 1);
        this.entries = TableOps.create();
        this.pending = new ArrayList();
        this.handlers = new HashTable();
        // The same registration is added to the global observers and drives the scheduler. It is
        // appended under GlobalRegistry.lock after a checkpoint.
        Registration registration = new Registration(this, (byte) 22);
        GlobalRegistry.checkpoint(GlobalRegistry.global);
        synchronized (GlobalRegistry.lock) {
            GlobalRegistry.observers = Combiner.append(GlobalRegistry.observers, registration);
        }
        this.scheduler = new Scheduler(registration, (byte) 3);
    }

    @Override // unnamed.TaskHost
    public final void enqueue(Request request) {
        // Only queues the request. entries stay unchanged until flush.
        AddRequest addRequest = new AddRequest(request);
        this.pending.add(addRequest);
    }

    @Override // unnamed.TaskHost
    public final void flush() {
        // Applies pending entries under the lock, in the order they were queued, so a remove
        // queued after an add wins. Any entry that is neither add nor remove throws.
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
        // Cancels the scheduler before dropping the queued work and cached handlers.
        this.scheduler.cancel();
        this.pending.clear();
        this.handlers.clear();
        synchronized (lock) {
            this.entries.clear();
        }
    }

    @Override // unnamed.TaskHost
    public final void onEvent(Event event) {
        // Drops any cached handler for this event, then applies it straight away instead of
        // waiting for a later flush.
        this.handlers.remove(event);
        enqueue(event);
        flush();
    }

    @Override // unnamed.TaskHost
    public final Mapper handlerFor(Request request) {
        HashTable hashTable = this.handlers;
        Mapper mapper = (Mapper) hashTable.get(request);
        if (mapper == null) {
            mapper = new RequestHandler(this, request, (byte) 24);
            // indexOf returns a negative value when the key is absent. Its complement is the free
            // slot, so -4 becomes 3.
            int f = hashTable.indexOf(request);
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

package unnamed;

import io.github.dranelin.astroai.AstroApp;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The Undo action of a "deleted" message: puts the removed item back into its store list at the
 * index it had (at the end when that index is gone), then saves. Kind 3 is a reminder (its alarm is
 * armed again), kind 5 a note.
 */
public final class IndexedAction implements Function0 {
    public final byte kind;
    public final int index;
    public final AppDataStore store;
    public final Object item;

    public IndexedAction(byte kind, int index, AppDataStore store, Object item) {
        this.kind = kind;
        this.index = index;
        this.store = store;
        this.item = item;
    }

    @Override
    public Object invoke() {
        if (kind == 3) {
            putBack(store.reminders);
            store.saveReminders();
            AstroApp.instance.getReminders().reschedule();
        } else {
            putBack(store.notes);
            store.saveNotes();
        }
        return Unit.INSTANCE;
    }

    private void putBack(List list) {
        if (list.contains(item)) return;
        if (index >= 0 && index <= list.size()) list.add(index, item);
        else list.add(item);
    }
}

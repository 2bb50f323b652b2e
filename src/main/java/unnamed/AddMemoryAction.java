package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * The "Remember" dialog's save (kind 7): puts the typed fact (trimmed, at most 500 characters) first
 * in the memory list and saves it; a blank fact adds nothing.
 */
public final class AddMemoryAction implements Function1 {
    public final AppDataStore store;
    public final byte kind;

    public AddMemoryAction(AppDataStore store, byte kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object text) {
        String fact = StringsKt.take(StringsKt.trim((CharSequence) text).toString(), 500);
        if (fact.length() > 0) {
            store.memory.add(0, new MemoryItem(JsonUtils.newId(), fact, System.currentTimeMillis()));
            store.saveMemory();
        }
        return Unit.INSTANCE;
    }
}

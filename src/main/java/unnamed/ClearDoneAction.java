package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The Tasks screen's top bar action: "Clear done" removes every done task from the store and
 * saves (shown only while some task is done).
 */
public final class ClearDoneAction implements Function2, Function3 {
    public final AppDataStore store;

    public ClearDoneAction(AppDataStore store) {
        this.store = store;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return invoke(composer, changed);
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        ComposeContext composer = ComposeContext.of(composerArg);
        boolean anyDone = false;
        for (TaskItem task : store.tasks) {
            if (task.done) anyDone = true;
        }
        if (anyDone) {
            Function0 onClear = () -> {
                store.tasks.removeIf(task -> task.done);
                store.saveTasks();
                return Unit.INSTANCE;
            };
            AgentUiKt.IconButton(IconLibrary.clearIcon(), I18n.tr("Clear done"), onClear, null, 0L, true, 20.0F, composer, 0, 120);
        }
        return Unit.INSTANCE;
    }
}

package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A task row's checkbox: stores the task again with the new done flag. */
public final class TaskLambda implements Function1 {
    public final TaskItem task;
    public final AppDataStore store;
    public final byte kind;

    public TaskLambda(TaskItem task, AppDataStore store, byte kind) {
        this.task = task;
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object checked) {
        AssistantScreensKt.replaceTask(store, task,
                new TaskItem(task.id, task.title, task.due, task.priority, (Boolean) checked, task.createdAt));
        return Unit.INSTANCE;
    }
}

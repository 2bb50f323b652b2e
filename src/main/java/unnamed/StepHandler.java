package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A merged lambda group chosen by kind: 8, 9 and 10 are the task list's sort keys (open tasks
 * first, then by due date with undated tasks last, then high priority first); 24 is the layout
 * constraints' default spec, a plain token.
 */
public final class StepHandler implements Function1<Object, Object> {
    public final byte kind;

    public StepHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        TaskItem task = (TaskItem) item;
        switch (kind) {
            case 8:
                return task.done;
            case 9:
                return task.due.isEmpty() ? "9999-99-99" : task.due;
            default:
                return "high".equals(task.priority) ? 0 : "normal".equals(task.priority) ? 1 : 2;
        }
    }
}

/*
 * Both the Add button and the keyboard submit call AssistantScreensKt.addTask with the store and
 * the form's title, due and priority states; kind is stored but does not change what runs.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The task form's Add button (kind 1) and keyboard submit (kind 0): adds the typed task. */
public final class AddTaskLambda implements Function0 {
    public final AppDataStore store;
    public final MutableState title;
    public final MutableState due;
    public final MutableState priority;
    public final byte kind;

    public AddTaskLambda(AppDataStore store, MutableState title, MutableState due, MutableState priority, byte kind) {
        this.store = store;
        this.title = title;
        this.due = due;
        this.priority = priority;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        AssistantScreensKt.addTask(store, title, due, priority);
        return Unit.INSTANCE;
    }
}

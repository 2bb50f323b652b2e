/*
 * Compose content lambda for the Tasks screen. Both invoke forms run the same body: the
 * three-argument form drops its scope argument. The body opens one scrollable column and emits the
 * form, the filter chips, the empty state or task rows, the reminders and the memory list, in that
 * fixed order, before closing the column. The captured states are shared with those children, and
 * shown is rendered exactly as given.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The Tasks screen's body: the add-task form (FeedbackScreen, task entry variant), the filter
 * chips (TaskFilterContent kind 1), one TaskRow per shown task (toggling done replaces the task and
 * saves) or the empty state (ScreenContent 15), then the reminders list (TaskFilterContent default
 * kind, whose "Add" opens the reminder dialog through reminderText) and the memory list
 * (ScreenContent 16).
 */
public final class TasksScreenState implements Function2, Function3 {
    public final MutableState text;
    public final MutableState due;
    public final MutableState priority;
    public final MutableState filter;
    public final MutableState reminderText;
    public final AppDataStore store;
    public final Context context;
    /**
     * Passed unchanged to every TaskRow.
     */
    public final String today;
    /**
     * Each element is cast to TaskItem in the loop, so the list may hold nothing else.
     */
    public final List shown;

    public TasksScreenState(MutableState text, MutableState due, MutableState priority, MutableState filter, MutableState reminderText,
            AppDataStore store, Context context, String today, List shown) {
        this.text = text;
        this.due = due;
        this.priority = priority;
        this.filter = filter;
        this.reminderText = reminderText;
        this.store = store;
        this.context = context;
        this.today = today;
        this.shown = shown;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The layout scope is not needed by the body.
        return invoke(composer, changed);
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        ComposeContext composer = ComposeContext.of(composerArg);
        // The scroll state is remembered in the composition, so the scroll position survives
        // recomposition.
        UiModifier column = Scrolling.scrollable(Modifiers.FILL_SIZE, Scrolling.rememberScroll(composer), true);
        // Opens the column node that composer.end(true) closes at the bottom. Children emitted
        // between the two calls land inside it, so both calls must stay paired.
        NodeUpdater.open(composer, Columns.policy(Arrangements.TOP, Alignments.START, composer, 0), column);
        new FeedbackScreen(store, text, due, priority, context).invoke(composer, 0);
        new TaskFilterContent(filter, (byte) 1).invoke(FlowRows.SCOPE, composer, 0);
        // When the list is empty, the loop below emits nothing, and the empty state stands in for
        // the rows.
        if (shown.isEmpty()) {
            new ScreenContent((byte) 15).invoke(Containers.SCOPE, composer, 0);
        }
        for (Object item : shown) {
            TaskItem task = (TaskItem) item;
            // Builds a copy with done negated and every other field kept. For example, a task with
            // done false is replaced by the same task with done true.
            Function0 onToggle = () -> {
                AssistantScreensKt.replaceTask(store, task, task.copy(task.id, task.title, task.due, task.priority, !task.done, task.createdAt));
                return Unit.INSTANCE;
            };
            // task.id is given to the group start, which ties each row's group to its task rather
            // than to its position. The end(false) call below must pair with it.
            composer.start(1, 0, task.id, null);
            AssistantScreensKt.TaskRow(task, today, onToggle, composer, 0);
            composer.end(false);
        }
        new TaskFilterContent(reminderText, (byte) 2).invoke(Containers.SCOPE, composer, 0);
        new ScreenContent((byte) 16).invoke(Containers.SCOPE, composer, 0);
        // Closes the column opened at the top.
        composer.end(true);
        return Unit.INSTANCE;
    }
}

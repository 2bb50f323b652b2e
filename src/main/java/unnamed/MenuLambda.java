/*
 * Supplies the single item of a task's overflow menu. The delete handler captures the task, the
 * store, the menu's open state and the change callback from the constructor, so one tap updates
 * the menu, the saved data and the caller.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * A task row's "More" menu content (ColumnScope, composer, changed): "Delete" closes the menu,
 * removes the task from the store and saves, then calls the row's change callback.
 */
public final class MenuLambda implements Function3 {
    public final Function0 onChanged;
    public final TaskItem task;
    public final AppDataStore store;
    public final MutableState menuOpen;
    public final byte kind;

    public MenuLambda(Function0 onChanged, TaskItem task, AppDataStore store, MutableState menuOpen, byte kind) {
        this.onChanged = onChanged;
        this.task = task;
        this.store = store;
        this.menuOpen = menuOpen;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ComposeContext c = (ComposeContext) composer;
        Function0 onDelete = () -> {
            menuOpen.setValue(Boolean.FALSE);
            // Tasks are matched by id, not by reference, so every entry with this id is removed.
            // If none matches, nothing is removed, but the save, the message and the callback
            // still run.
            store.tasks.removeIf(t -> ((TaskItem) t).id.equals(task.id));
            store.saveTasks();
            AstroApp.instance.getUi().showMessage(I18n.tr("Task deleted"));
            // onChanged runs last, after saveTasks, so the caller sees the store already written.
            onChanged.invoke();
            return Unit.INSTANCE;
        };
        UiModifier item = MathUtils.paddingSymmetric(Clicks.clickable(EmptyModifier.INSTANCE, false, null, null, onDelete, 15),
                16.0F, 10.0F);
        LayoutRunner.Text(I18n.tr("Delete"), item, AgentUiKt.colors(c).danger, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                ((TypeScale) c.consume(TypographyLocal.LOCAL)).bodyMedium, c, 0, 0, 131064);
        return Unit.INSTANCE;
    }
}

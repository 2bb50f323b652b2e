package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The model picker's fixed choices: 0 One Brain, 1 Auto; the choice is stored, then the picker closes. */
public final class ModeSelector implements Function0 {
    public final WorkspacePreferences prefs;
    public final Function0 onSelect;
    public final byte kind;

    public ModeSelector(WorkspacePreferences prefs, Function0 onSelect, byte kind) {
        this.prefs = prefs;
        this.onSelect = onSelect;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        prefs.model.set(kind == 0 ? "brain" : "auto");
        onSelect.invoke();
        return Unit.INSTANCE;
    }
}

package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The Web chip (kind 0): turns web search for answers on or off. */
public final class ToggleWebSearchAction implements Function0 {
    public final WorkspacePreferences prefs;
    public final byte kind;

    public ToggleWebSearchAction(WorkspacePreferences prefs, byte kind) {
        this.prefs = prefs;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        prefs.webEnabled.set(!prefs.webEnabled.get());
        return Unit.INSTANCE;
    }
}

package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The name field of General settings: shows the typed text and stores it as the workspace name. */
public final class NameChangeAction implements Function1 {
    public final WorkspacePreferences prefs;
    public final MutableState field;
    public final byte kind;

    public NameChangeAction(WorkspacePreferences prefs, MutableState field, byte kind) {
        this.prefs = prefs;
        this.field = field;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object text) {
        field.setValue(text);
        prefs.workspaceName.set((String) text);
        return Unit.INSTANCE;
    }
}

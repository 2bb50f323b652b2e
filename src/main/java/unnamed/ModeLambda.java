package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A mode chip of the agent start form: stores its mode (auto, plan or ask) as agent_mode. */
public final class ModeLambda implements Function0 {
    public final WorkspacePreferences prefs;
    public final String mode;
    public final byte kind;

    public ModeLambda(WorkspacePreferences prefs, String mode, byte kind) {
        this.prefs = prefs;
        this.mode = mode;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        prefs.agentMode.set(mode);
        return Unit.INSTANCE;
    }
}

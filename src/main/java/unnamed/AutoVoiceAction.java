package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The "Automatic" voice option: clears voice_name so the voice follows the answer's language. */
public final class AutoVoiceAction implements Function0 {
    public final WorkspacePreferences prefs;
    public final byte kind;

    public AutoVoiceAction(WorkspacePreferences prefs, byte kind) {
        this.prefs = prefs;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        prefs.voiceName.set("");
        return Unit.INSTANCE;
    }
}

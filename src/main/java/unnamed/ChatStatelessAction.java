package unnamed;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Chat-screen actions without captured values: 22 and 23 open live voice, 21 ends the minds stage
 * of the running One Brain answer ("Merge now"), 20 (a plain tap on a message) does nothing.
 */
public final class ChatStatelessAction implements Function0 {
    public final byte kind;

    public ChatStatelessAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        AstroApp app = AstroApp.instance;
        switch (kind) {
            case 22:
            case 23:
                ShareHelper.navigate(app.getUi(), "live");
                break;
            case 21:
                for (ChatReply draft : app.getChat().getActiveDrafts()) {
                    RunState run = draft.brain.getValue();
                    if (run != null && run.cancel != null) {
                        run.cancel.invoke();
                    }
                }
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}

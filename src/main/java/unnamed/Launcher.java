package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A callback that does nothing: 21 is the reminder scheduler's onFire before MainActivity binds
 * its own, 4 swallows taps on the live-voice background.
 */
public final class Launcher implements Function0<Unit> {
    public final byte kind;

    public Launcher(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}

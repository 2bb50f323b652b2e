package unnamed;

import io.github.dranelin.astroai.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The answer to MainActivity's second permission request (kind 1); the system keeps the grant. */
public final class ResultCallback implements Function1<Object, Unit> {
    public final MainActivity activity;
    public final byte kind;

    public ResultCallback(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object granted) {
        return Unit.INSTANCE;
    }
}

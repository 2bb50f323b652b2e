package unnamed;

import io.github.dranelin.astroai.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The answer to MainActivity's first permission request; the system keeps the grant, nothing more to do. */
public final class PermissionResultHandler implements Function1<Object, Unit> {
    public final MainActivity activity;

    public PermissionResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object granted) {
        return Unit.INSTANCE;
    }
}

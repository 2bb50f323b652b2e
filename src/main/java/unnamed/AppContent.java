package unnamed;

import io.github.dranelin.astroai.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The root content that MainActivity sets: MainScreen's top-level switch. */
public final class AppContent implements Function2<ComposeContext, Integer, Unit> {
    public final MainActivity activity;

    public AppContent(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(ComposeContext composer, Integer changed) {
        MainScreen.AppContent(changed, composer);
        return Unit.INSTANCE;
    }
}

// Stand-in for androidx.activity.compose.BackHandlerKt.BackHandler; library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * BackHandler(enabled, onBack): while this place is in the composition and enabled, the activity's
 * back press ({@link ft#onBackPressed}) runs the latest onBack instead of its default.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class BackHandlers {
    private BackHandlers() {
    }

    /** Compiled form: default bit 1 = enabled left out (true). */
    public static void backHandler(boolean enabled, Function0 onBack, ComposeContext composer, int changed, int defaults) {
        boolean on = (defaults & 1) != 0 || enabled;
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = new Object[1];
            composer.updateRememberedValue(remembered);
        }
        Object[] current = (Object[]) remembered;
        current[0] = onBack;
        Context context = composer.consume(Locals.context);
        while (context instanceof ContextWrapper && !(context instanceof ft)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ft activity = context instanceof ft ? (ft) context : null;
        MathUtils.disposableEffect(new Object[] {activity, current, on}, scope -> {
            if (activity == null || !on) return null;
            Function0<?> callback = () -> {
                ((Function0) current[0]).invoke();
                return Unit.INSTANCE;
            };
            activity.addBackCallback(callback);
            return (Function0) () -> {
                activity.removeBackCallback(callback);
                return Unit.INSTANCE;
            };
        }, composer);
    }
}

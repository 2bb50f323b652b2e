// Stand-in for the gesture lambda of androidx.compose.foundation.gestures.detectTapAndPress; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** The values the tap-and-press gesture lambda captured. */
public final class PressGestureTask {
    public final Object scope;
    public final PressScope pressScope;
    public final Function3<Object, Object, Object, Object> onPress;
    public final Function1<Object, Object> onTap;

    public PressGestureTask(Object scope, PressScope pressScope, Function3<Object, Object, Object, Object> onPress, Function1<Object, Object> onTap, Continuation<?> completion) {
        this.scope = scope;
        this.pressScope = pressScope;
        this.onPress = onPress;
        this.onTap = onTap;
    }
}

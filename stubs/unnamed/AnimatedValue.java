// Stand-in for androidx.compose.animation.core.Animatable; library code, not rebuilt: only the members the app's files call.
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** A value that animates towards a target; this stand-in moves there at once. */
public final class AnimatedValue {
    public final MutableState<Object> targetState;
    private Object value;

    public AnimatedValue(Object initial) {
        value = initial;
        targetState = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
    }

    public Object currentValue() {
        return value;
    }

    /** Sets the target and the value; returns Unit (never suspends). */
    public static Object animateTo(AnimatedValue animated, Object target, AnimationSettings settings, Continuation<?> completion, int defaults) {
        animated.targetState.setValue(target);
        animated.value = target;
        return Unit.INSTANCE;
    }
}

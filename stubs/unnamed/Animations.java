// Stand-in for androidx.compose.animation.core (rememberInfiniteTransition, animateFloat, animateFloatAsState, tween, infiniteRepeatable); library code, not rebuilt: only the members the app's files call.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

/** Animations without a frame clock: an infinite animation rests at its start value, a target animation jumps to its target. */
public final class Animations {
    private Animations() {
    }

    /** An animation spec (tween or infinite repeat); only recorded. */
    public static final class Spec {
        public final int durationMillis;

        Spec(int durationMillis) {
            this.durationMillis = durationMillis;
        }
    }

    /** rememberInfiniteTransition(label). */
    public static Object rememberInfiniteTransition(String label, ComposeContext composer, int changed) {
        Object value = composer.rememberedValue();
        if (value == Composer.Companion.getEmpty()) {
            value = new Object();
            composer.updateRememberedValue(value);
        }
        return value;
    }

    /** tween(durationMillis, delayMillis, easing). */
    public static Spec tween(int durationMillis, int delayMillis, Object easing) {
        return new Spec(durationMillis);
    }

    /** infiniteRepeatable(animation). */
    public static Spec infiniteRepeatable(Spec animation) {
        return animation;
    }

    /** InfiniteTransition.animateFloat(initialValue, targetValue, spec, label). */
    public static State<Float> animateFloat(Object transition, float initialValue, float targetValue, Spec spec, String label,
                                            ComposeContext composer, int changed, int defaults) {
        return remember(composer, initialValue);
    }

    /** animateFloatAsState(targetValue, spec): follows the target at once. */
    public static State<Float> animateFloatAsState(float targetValue, Spec spec, ComposeContext composer, int changed, int defaults) {
        MutableState<Float> state = remember(composer, targetValue);
        if (state.getValue() != targetValue) {
            state.setValue(targetValue);
        }
        return state;
    }

    @SuppressWarnings("unchecked")
    private static MutableState<Float> remember(ComposeContext composer, float initial) {
        Object value = composer.rememberedValue();
        if (value == Composer.Companion.getEmpty()) {
            value = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(value);
        }
        return (MutableState<Float>) value;
    }
}

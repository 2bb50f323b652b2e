// Stand-in for androidx.compose.ui.util's MathHelpersKt.lerp; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Linear interpolation. */
public final class Interpolation {
    private Interpolation() {
    }

    public static float lerp(float start, float stop, float fraction) {
        return (1.0F - fraction) * start + fraction * stop;
    }
}

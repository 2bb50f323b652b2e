// Stand-in for androidx.compose.animation.core.AnimationVector2D (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Two animated values: a (v1) and b (v2). */
public final class AnimationVector2D {
    public final float a;
    public final float b;

    public AnimationVector2D(float v1, float v2) {
        this.a = v1;
        this.b = v2;
    }
}

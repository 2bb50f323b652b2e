// Stand-in for androidx.compose.animation.core.AnimationVector4D (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Four animated values a..d. */
public final class AnimationVector4D {
    public final float a;
    public final float b;
    public final float c;
    public final float d;

    public AnimationVector4D(float v1, float v2, float v3, float v4) {
        this.a = v1;
        this.b = v2;
        this.c = v3;
        this.d = v4;
    }
}

// Stand-in for androidx.compose.animation.core.AnimationVector1D read back as its value (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** One animated value, a. */
public final class AnimationVector1D {
    public final Object a;

    public AnimationVector1D(Object value) {
        this.a = value;
    }
}

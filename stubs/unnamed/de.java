// Stand-in for androidx.compose.animation.core.AnimationVector1D read back as its value (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** One animated value, a. */
public final class de {
    public final Object a;

    public de(Object value) {
        this.a = value;
    }
}

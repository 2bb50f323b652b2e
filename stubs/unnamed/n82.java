// Stand-in for androidx.compose.ui.geometry.Offset's packed getters (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** b: the x of a packed offset (high 32 bits, float); c: its y (low 32 bits). */
public final class n82 {
    private n82() {
    }

    public static float b(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float c(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }
}

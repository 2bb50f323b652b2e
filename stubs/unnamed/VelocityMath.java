// Stand-in for the androidx.compose.ui.unit.Velocity operations (a packed pair of floats); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Velocity is two floats packed in a long: x in the high 32 bits, y in the low 32 bits. */
public final class VelocityMath {
    private VelocityMath() {
    }

    public static float xComponent(long velocity) {
        return Float.intBitsToFloat((int) (velocity >>> 32));
    }

    public static float yComponent(long velocity) {
        return Float.intBitsToFloat((int) velocity);
    }

    public static long scaled(float factor, long velocity) {
        long x = Float.floatToRawIntBits(xComponent(velocity) * factor) & 0xffffffffL;
        long y = Float.floatToRawIntBits(yComponent(velocity) * factor) & 0xffffffffL;
        return (x << 32) | y;
    }
}

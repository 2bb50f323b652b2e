/*
 * Wraps two floats packed into one long, x in the high 32 bits and y in the low 32. Static helpers
 * unpack, combine and repack them without allocating. The instance only boxes the long for equals,
 * hashCode and toString.
 */
package unnamed;

public final class PackedOffset {
    public final long packedValue;

    public PackedOffset(long packedValue) {
        this.packedValue = packedValue;
    }

    // Bit 1 of mask keeps the current x (else 0), bit 2 keeps the current y (else the given y)
    public static long copy(long packedValue, float y, int mask) {
        long baseX = 0;
        if ((mask & 1) != 0) {
            baseX = packedValue >> 32;
        }
        // Round-tripping through intBitsToFloat and floatToRawIntBits leaves the bits unchanged,
        // so a kept x is copied exactly; e.g. copy(p, 5f, 1) keeps p's x and sets y to 5.
        int intBitsX = Float.floatToRawIntBits(Float.intBitsToFloat((int) baseX));
        if ((mask & 2) != 0) {
            y = Float.intBitsToFloat((int) (packedValue & 4294967295L));
        }
        int intBitsY = Float.floatToRawIntBits(y);
        return (((long) intBitsX) << 32) | (((long) intBitsY) & 4294967295L);
    }

    public static final boolean packedEquals(long packedA, long packedB) {
        // Compares raw bits, so 0.0f and -0.0f differ, while two NaNs with the same bits are
        // equal.
        return packedA == packedB;
    }

    public static final float getDistance(long packedValue) {
        float x = Float.intBitsToFloat((int) (packedValue >> 32));
        float y = Float.intBitsToFloat((int) (packedValue & 4294967295L));
        // Euclidean length, e.g. x 3 and y 4 give 5.
        return (float) Math.sqrt((y * y) + (x * x));
    }

    public static final long minus(long packedA, long packedB) {
        float xA = Float.intBitsToFloat((int) (packedA >> 32));
        float xB = Float.intBitsToFloat((int) (packedB >> 32));
        float yA = Float.intBitsToFloat((int) (packedA & 4294967295L));
        float yB = Float.intBitsToFloat((int) (packedB & 4294967295L));
        // Each component is subtracted separately, and the low half is masked so a negative y's
        // sign extension does not overwrite the x bits.
        long result = ((long) Float.floatToRawIntBits(xA - xB)) << 32;
        return result | (((long) Float.floatToRawIntBits(yA - yB)) & 4294967295L);
    }

    public static final long plus(long packedA, long packedB) {
        float xA = Float.intBitsToFloat((int) (packedA >> 32));
        float xB = Float.intBitsToFloat((int) (packedB >> 32));
        float yA = Float.intBitsToFloat((int) (packedA & 4294967295L));
        float yB = Float.intBitsToFloat((int) (packedB & 4294967295L));
        long result = ((long) Float.floatToRawIntBits(xA + xB)) << 32;
        return result | (((long) Float.floatToRawIntBits(yA + yB)) & 4294967295L);
    }

    public static final long times(float scalar, long packedValue) {
        float x = Float.intBitsToFloat((int) (packedValue >> 32));
        float y = Float.intBitsToFloat((int) (packedValue & 4294967295L));
        long result = ((long) Float.floatToRawIntBits(x * scalar)) << 32;
        return result | (((long) Float.floatToRawIntBits(y * scalar)) & 4294967295L);
    }

    public static String describe(long packedValue) {
        long mask = 9223372034707292159L;
        // Values whose masked bits equal the constant print as Offset.Unspecified; any other value
        // prints both components through nn.U.
        if ((packedValue & mask) != 9205357640488583168L) {
            return "Offset(" + nn.U(Float.intBitsToFloat((int) (packedValue >> 32))) + ", " + nn.U(Float.intBitsToFloat((int) (packedValue & 4294967295L)))
                    + ")";
        }
        return "Offset.Unspecified";
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof PackedOffset) && packedValue == ((PackedOffset) other).packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public String toString() {
        String description = describe(packedValue);
        return description;
    }
}

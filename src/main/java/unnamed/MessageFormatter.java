package unnamed;

/** Joins message parts into one string. */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String format(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        return sb.toString();
    }

    // Data-class hashCode and toString helpers (R8 outlined them into this class).

    /** (Float.hashCode(value) + acc) * multiplier. */
    public static int hashFloat(float value, int acc, int multiplier) {
        return (Float.hashCode(value) + acc) * multiplier;
    }

    /** (acc + Long.hashCode(value)) * multiplier. */
    public static int hashLong(int acc, int multiplier, long value) {
        return (acc + Long.hashCode(value)) * multiplier;
    }

    /** (Integer.hashCode(value) + acc) * multiplier. */
    public static int hashInt(int value, int acc, int multiplier) {
        return (Integer.hashCode(value) + acc) * multiplier;
    }

    /** prefix + value + suffix. */
    public static String wrapInt(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /** A builder holding a, b, c, d, e in turn. */
    public static StringBuilder startBuilder(String a, float b, String c, float d, String e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b).append(c).append(d).append(e);
        return sb;
    }

    /** Appends each part to sb. */
    public static void appendAll(StringBuilder sb, String... parts) {
        for (String part : parts) sb.append(part);
    }

    /** The end of a withTransform block (R8 outlined it here): restore the canvas, put the saved size back. */
    public static void restoreMark(CanvasDrawContext context, long savedSize) {
        context.getCanvas().restore();
        context.size = savedSize;
    }
}

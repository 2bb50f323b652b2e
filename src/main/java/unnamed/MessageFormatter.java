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
}

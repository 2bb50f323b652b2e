package unnamed;

/** The expanded (big text) style of a notification. */
public final class ExpandedTextStyle {
    public CharSequence text;
}

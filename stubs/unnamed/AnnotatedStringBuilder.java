// Stand-in for androidx.compose.ui.text.AnnotatedString.Builder (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.ArrayList;

/** Builds an annotated string: c appends text, f/e push a style/link (returning its index), d pops back to an index, g builds. */
public final class AnnotatedStringBuilder {
    private final StringBuilder text = new StringBuilder();
    private final ArrayList<Object[]> open = new ArrayList<>();
    /** The closed ranges: {item, start, end}. */
    public final ArrayList<Object[]> ranges = new ArrayList<>();

    public void c(String value) {
        text.append(value);
    }

    public void c(CharSequence value) {
        text.append(value);
    }

    public void c(char value) {
        text.append(value);
    }

    /** pushStyle. */
    public int f(Object style) {
        open.add(new Object[]{style, text.length()});
        return open.size() - 1;
    }

    /** pushLink. */
    public int e(Object link) {
        return f(link);
    }

    /** pop(index): closes every range opened at or after index. */
    public void d(int index) {
        while (open.size() > index) {
            Object[] range = open.remove(open.size() - 1);
            ranges.add(new Object[]{range[0], range[1], text.length()});
        }
    }

    /** toAnnotatedString. */
    public AnnotatedString g() {
        return new AnnotatedString(text.toString());
    }
}

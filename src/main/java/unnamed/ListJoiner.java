/*
 * Joins a list into a string with a bracketed default layout. Two helpers only throw, and are
 * typed so callers can use them where a value is expected.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

public abstract class ListJoiner {
    // Set bits in flags select the defaults: 1 separator, 2 prefix, 4 postfix, 0x20 transform
    public static String joinToString(List list, String joiner, kotlin.jvm.functions.Function1 function, int flags) {
        if ((flags & 1) != 0) {
            joiner = ", ";
        }
        String postfix = "";
        // With flags 1 and the list [a, b], the result is "[\n\ta, b\n]". Flags 0x27 gives "a, b".
        String prefix = (flags & 2) != 0 ? "" : "[\n\t";
        if ((flags & 4) == 0) {
            postfix = "\n]";
        }
        // Bit 0x20 discards any passed transform, so elements are then written according to their
        // own type.
        if ((flags & 32) != 0) {
            function = null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) prefix);
        int size = list.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
            Object t = list.get(i);
            int count2 = count + 1;
            // count2 is 1 for the first element, so the joiner goes only between elements.
            if (count2 > 1) {
                sb.append((CharSequence) joiner);
            }
            if (function != null) {
                sb.append((CharSequence) function.invoke(t));
            } else if (t == null ? true : t instanceof CharSequence) {
                sb.append((CharSequence) t);
            } else if (t instanceof Character) {
                sb.append(((Character) t).charValue());
            } else {
                sb.append((CharSequence) t.toString());
            }
            count = count2;
        }
        sb.append((CharSequence) postfix);
        return sb.toString();
    }

    public static final Void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static final void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }
}

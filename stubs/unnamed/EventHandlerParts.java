// Stand-ins for the Compose text-input session and float animation target that EventHandler's library cases use; library code, not rebuilt.
package unnamed;

import android.view.inputmethod.InputMethodManager;

/** A text input session: its input method manager and view. */
abstract class HandwritingSession {
    Object e;

    abstract InputMethodManager s();
}

/** Something that takes a float value. */
interface FloatSink {
    void i(float value);
}

/** A holder of a float sink. */
final class FloatTarget {
    FloatSink g;
}

// Stand-in for Compose foundation's TextFieldScrollerPosition (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A text field's scroll offset (a) and its update from the cursor rectangle (not rebuilt: it throws if called). */
public class r02 {
    public final Offset a = new Offset();

    public void a(Orientation orientation, fg1 cursorRect, int containerSize, int textFieldSize) {
        throw new UnsupportedOperationException("text field scrolling is not rebuilt");
    }

    /** The offset state: h() reads it. */
    public static final class Offset {
        public float value;

        public float h() {
            return value;
        }
    }
}

// Stand-in for a Compose text segment cursor; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A cursor over text segments; not rebuilt: its moves throw. */
public class CursorBuffer {
    public int cursor;

    public void moveBy(int delta) {
        throw new UnsupportedOperationException("CursorBuffer is not rebuilt");
    }

    public int positionOf(Anchor anchor) {
        throw new UnsupportedOperationException("CursorBuffer is not rebuilt");
    }
}

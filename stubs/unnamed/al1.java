// Stand-in for a merged static holder of Compose foundation helpers (obfuscated form; here getCursorRectInScroller); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** l: the cursor rectangle inside a text field scroller (not rebuilt: nothing is laid out, it throws if called). */
public final class al1 {
    private al1() {
    }

    public static fg1 l(PlacementScope scope, int cursorOffset, TransformedText transformedText, TextLayoutResult textLayoutResult, boolean rtl, int textFieldWidth) {
        throw new UnsupportedOperationException("text field cursor layout is not rebuilt");
    }
}

// Stand-in for a Compose UI draw helper (draws a layer/overlay into a draw scope); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Draw helpers; the stand-in UI draws no pixels. */
public final class Drawing {
    private Drawing() {
    }

    public static void drawIn(NodeDrawScope scope, FocusChain value, DrawOptions options) {
    }
}

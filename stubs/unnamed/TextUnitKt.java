// Stand-in for the BackgroundNode outline invalidation helper (R8-merged into a file facade); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** invalidateOutline(node): forget the size the outline was made for, so it is made again. */
public final class TextUnitKt {
    private TextUnitKt() {
    }

    public static void invalidateOutline(Scene node) {
        node.lastSize = 9205357640488583168L;
    }
}

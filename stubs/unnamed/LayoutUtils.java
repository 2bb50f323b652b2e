// Stand-in for androidx.compose.ui.text.TextLayoutResult.getBidiRunDirection; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Text-direction lookups on a layout. */
public final class LayoutUtils {
    public static final Object LTR = "Ltr";

    private LayoutUtils() {
    }

    /** The direction of the text at offset; this stand-in lays out left to right only. */
    public static Object resolveDirection(LayoutSnapshot layout, int offset) {
        return LTR;
    }
}

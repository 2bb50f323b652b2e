// Stand-in for androidx.compose.ui.node.LayoutModifierNodeKt (invalidateMeasurement); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Asks for a node to be measured again; the stand-in renderer measures nothing, so nothing is queued. */
public final class LayoutModifierNodes {
    private LayoutModifierNodes() {
    }

    public static void invalidateMeasure(Object node) {
    }
}

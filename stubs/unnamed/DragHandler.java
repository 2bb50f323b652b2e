// Stand-in for the drag-delta lambda of androidx.compose.foundation.gestures.DraggableNode; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The values the drag-delta lambda captured. */
public final class DragHandler {
    public final Object scope;
    public final Object node;
    public final Object orientation;
    public final byte caseIndex;

    public DragHandler(Object scope, Object node, Object orientation, byte caseIndex) {
        this.scope = scope;
        this.node = node;
        this.orientation = orientation;
        this.caseIndex = caseIndex;
    }
}

// Stand-in for androidx.compose.foundation.relocation.BringIntoViewResponderNode; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A bring-into-view responder in its scroll container. */
public class BringIntoViewNode {
    public ScrollContainer container;

    /** The rect of the source bounds in the layout coordinates, null when unknown; not rebuilt: it throws. */
    public static Rect localRectOf(BringIntoViewNode node, LayoutLayer layout, BoundsSource source) {
        throw new UnsupportedOperationException("BringIntoViewNode is not rebuilt");
    }
}

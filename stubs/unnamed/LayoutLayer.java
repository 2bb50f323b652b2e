// Stand-in for androidx.compose.ui.node.NodeCoordinator (graphics layer bookkeeping); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The last shape, clip and bounds a layer was drawn with, and the owner to invalidate. */
public class LayoutLayer {
    /** The one layer scope every layer block writes into. */
    public static final LayerScope SHARED_SCOPE = new LayerScope();
    public LayerShape lastShape;
    public boolean lastClip;
    public Rect lastBounds;
    public Rect lastPixelBounds;
    public boolean initialized;
    public LayerOwner layerOwner;

    /** The layer owner. */
    public interface LayerOwner {
        void invalidate();
    }
}

// Stand-in for androidx.compose.ui.node.NodeCoordinator (the layer parts); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A node coordinator: the coordinator it wraps and its layer block. */
public class LayerCoordinator {
    public LayerCoordinator wrapped;
    public NodeCallback layerBlock;

    /** Takes the new layer block (nothing is drawn here, so the layer is not redrawn). */
    public void updateLayerBlock(NodeCallback block, boolean forceUpdateLayerParameters) {
        this.layerBlock = block;
    }
}

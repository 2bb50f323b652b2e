// Stand-in for androidx.compose.ui.graphics.SimpleGraphicsLayerModifier (the node a graphicsLayer element makes); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The layer properties a graphicsLayer node holds, its layer block, and its node state. */
public final class LayerModifierNode extends LabelBase {
    public float scaleX;
    public float scaleY;
    public float alpha;
    public float translationX;
    public float translationY;
    public float shadowElevation;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float cameraDistance;
    public long transformOrigin;
    public LayerShape shape;
    public boolean clip;
    public long ambientShadowColor;
    public long spotShadowColor;
    public int compositingStrategy;
    public int blendMode;
    public LayerColorFilter colorFilter;
    public LayerOutsets outsets;
    public NodeCallback layerBlock;
    /** Modifier.Node.node: the node itself. */
    public final LayerModifierNode node = this;
    /** Modifier.Node.isAttached: nodes are not attached to a layout here. */
    public boolean attached;
}

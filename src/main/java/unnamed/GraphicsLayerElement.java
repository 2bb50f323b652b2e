/*
 * Describes a drawing layer as an immutable set of nineteen properties (scales, alpha,
 * translations, shadow elevation, three rotations, camera distance, transform origin, shape, clip,
 * two shadow colors, compositing strategy, blend mode, color filter and outsets) and turns them
 * into a LayerModifierNode. create builds a fresh node, copies every property onto it and gives it
 * a NodeCallback as its layer block. update copies the same properties onto an existing node and,
 * while that node is attached, passes the node's existing layer block to the wrapped coordinator's
 * updateLayerBlock. equals and hashCode cover every property, so elements with the same values
 * compare and hash alike.
 */
package unnamed;

final class GraphicsLayerElement extends NodeElement {
    public final float scaleX;
    public final float scaleY;
    public final float alpha;
    public final float translationX;
    public final float translationY;
    public final float shadowElevation;
    public final float rotationX;
    public final float rotationY;
    public final float rotationZ;
    public final float cameraDistance;
    /**
     * Packed into a long; equals compares it with TransformOrigins.same and toString prints it
     * with TransformOrigins.describe rather than as a raw number.
     */
    public final long transformOrigin;
    /**
     * Must not be null: hashCode calls shape.hashCode() directly, even though equals tolerates
     * null through Intrinsics.areEqual.
     */
    public final LayerShape shape;
    public final boolean clip;
    public final long ambientShadowColor;
    public final long spotShadowColor;
    /**
     * Kept as a raw int; toString prints it wrapped as CompositingStrategy(value=...), while
     * blendMode is printed through BlendModeNames.nameOf.
     */
    public final int compositingStrategy;
    public final int blendMode;
    /**
     * May be null, since hashCode maps a null filter to 0; outsets, by contrast, is dereferenced
     * in hashCode without a null check.
     */
    public final LayerColorFilter colorFilter;
    public final LayerOutsets outsets;

    /**
     * Takes all nineteen properties in field order; ten floats come in a row and several longs and
     * ints share a type, so a swapped argument compiles without complaint.
     */
    public GraphicsLayerElement(float scaleX, float scaleY, float alpha, float translationX, float translationY, float shadowElevation, float rotationX, float rotationY, float rotationZ, float cameraDistance, long transformOrigin, LayerShape shape, boolean clip, long ambientShadowColor, long spotShadowColor, int compositingStrategy, int blendMode, LayerColorFilter colorFilter, LayerOutsets outsets) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.alpha = alpha;
        this.translationX = translationX;
        this.translationY = translationY;
        this.shadowElevation = shadowElevation;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.rotationZ = rotationZ;
        this.cameraDistance = cameraDistance;
        this.transformOrigin = transformOrigin;
        this.shape = shape;
        this.clip = clip;
        this.ambientShadowColor = ambientShadowColor;
        this.spotShadowColor = spotShadowColor;
        this.compositingStrategy = compositingStrategy;
        this.blendMode = blendMode;
        this.colorFilter = colorFilter;
        this.outsets = outsets;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GraphicsLayerElement)) {
            return false;
        }
        GraphicsLayerElement graphicsLayerElement = (GraphicsLayerElement) obj;
        // Float.compare is used instead of ==, so NaN matches NaN and 0.0f differs from -0.0f; for
        // example, alpha -0.0f and alpha 0.0f make two elements unequal even though == would call
        // them equal.
        if (Float.compare(this.scaleX, graphicsLayerElement.scaleX) != 0 || Float.compare(this.scaleY, graphicsLayerElement.scaleY) != 0 || Float.compare(this.alpha, graphicsLayerElement.alpha) != 0 || Float.compare(this.translationX, graphicsLayerElement.translationX) != 0 || Float.compare(this.translationY, graphicsLayerElement.translationY) != 0 || Float.compare(this.shadowElevation, graphicsLayerElement.shadowElevation) != 0 || Float.compare(this.rotationX, graphicsLayerElement.rotationX) != 0 || Float.compare(this.rotationY, graphicsLayerElement.rotationY) != 0 || Float.compare(this.rotationZ, graphicsLayerElement.rotationZ) != 0 || Float.compare(this.cameraDistance, graphicsLayerElement.cameraDistance) != 0) {
            return false;
        }
        // Intrinsics.areEqual returns true for two nulls and otherwise calls equals, so two
        // distinct but equal shapes pass.
        if (!TransformOrigins.same(this.transformOrigin, graphicsLayerElement.transformOrigin) || !kotlin.jvm.internal.Intrinsics.areEqual(this.shape, graphicsLayerElement.shape) || this.clip != graphicsLayerElement.clip) {
            return false;
        }
        int stable = UnitConstants.SEED;
        // The remaining checks: the two shadow colors through FloatUtils.valuesEqual, the
        // compositing and blend ints by value, and the nullable colorFilter and outsets through
        // Intrinsics.areEqual.
        if (!FloatUtils.valuesEqual(this.ambientShadowColor, graphicsLayerElement.ambientShadowColor) || !FloatUtils.valuesEqual(this.spotShadowColor, graphicsLayerElement.spotShadowColor) || this.compositingStrategy != graphicsLayerElement.compositingStrategy || this.blendMode != graphicsLayerElement.blendMode || !kotlin.jvm.internal.Intrinsics.areEqual(this.colorFilter, graphicsLayerElement.colorFilter) || !kotlin.jvm.internal.Intrinsics.areEqual(this.outsets, graphicsLayerElement.outsets)) {
            return false;
        }
        return true;
    }

    @Override
    public final LabelBase create() {
        // Each call yields a separate node with its own layer block, so nodes made from the same
        // element never share one.
        LayerModifierNode node = new LayerModifierNode();
        float scaleX = this.scaleX;
        node.scaleX = scaleX;
        float scaleY = this.scaleY;
        node.scaleY = scaleY;
        float alpha = this.alpha;
        node.alpha = alpha;
        float translationX = this.translationX;
        node.translationX = translationX;
        float translationY = this.translationY;
        node.translationY = translationY;
        float shadowElevation = this.shadowElevation;
        node.shadowElevation = shadowElevation;
        float rotationX = this.rotationX;
        node.rotationX = rotationX;
        float rotationY = this.rotationY;
        node.rotationY = rotationY;
        float rotationZ = this.rotationZ;
        node.rotationZ = rotationZ;
        float cameraDistance = this.cameraDistance;
        node.cameraDistance = cameraDistance;
        long transformOrigin = this.transformOrigin;
        node.transformOrigin = transformOrigin;
        LayerShape shape = this.shape;
        node.shape = shape;
        boolean clip = this.clip;
        node.clip = clip;
        long ambientShadowColor = this.ambientShadowColor;
        node.ambientShadowColor = ambientShadowColor;
        long spotShadowColor = this.spotShadowColor;
        node.spotShadowColor = spotShadowColor;
        int compositingStrategy = this.compositingStrategy;
        node.compositingStrategy = compositingStrategy;
        int blendMode = this.blendMode;
        node.blendMode = blendMode;
        LayerColorFilter colorFilter = this.colorFilter;
        node.colorFilter = colorFilter;
        LayerOutsets outsets = this.outsets;
        node.outsets = outsets;
        // The layer block is created once per node, bound to that node, and never replaced by
        // update, which reuses this same callback object when refreshing the coordinator.
        node.layerBlock = new NodeCallback(node, (byte) 19);
        return node;
    }

    @Override
    public final void update(LabelBase node) {
        // The cast requires a LayerModifierNode such as create returns; any other LabelBase throws
        // ClassCastException here, before any field is written.
        LayerModifierNode layerNode = (LayerModifierNode) node;
        layerNode.scaleX = this.scaleX;
        layerNode.scaleY = this.scaleY;
        layerNode.alpha = this.alpha;
        layerNode.translationX = this.translationX;
        layerNode.translationY = this.translationY;
        layerNode.shadowElevation = this.shadowElevation;
        layerNode.rotationX = this.rotationX;
        layerNode.rotationY = this.rotationY;
        layerNode.rotationZ = this.rotationZ;
        layerNode.cameraDistance = this.cameraDistance;
        layerNode.transformOrigin = this.transformOrigin;
        layerNode.shape = this.shape;
        layerNode.clip = this.clip;
        layerNode.ambientShadowColor = this.ambientShadowColor;
        layerNode.spotShadowColor = this.spotShadowColor;
        layerNode.compositingStrategy = this.compositingStrategy;
        layerNode.blendMode = this.blendMode;
        layerNode.colorFilter = this.colorFilter;
        layerNode.outsets = this.outsets;
        // All property writes above happen before the refresh below, so when the coordinator gets
        // the block, the node already holds the new values.
        NodeCallback layerBlock = layerNode.layerBlock;
        // Only an attached node has a coordinator whose layer block can be refreshed
        if (layerNode.node.attached) {
            LayerCoordinator wrapped = NodeTraversal.requireCoordinator(layerNode, 2).wrapped;
            // If there is no wrapped coordinator, the refresh is skipped; the node still keeps the
            // values just written.
            if (wrapped != null) {
                wrapped.updateLayerBlock(layerBlock, true);
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash starts from scaleX times 31, then folds in each later float through hashFloat
        // with multiplier 31, in field order up to cameraDistance. The next steps add
        // transformOrigin, shape and clip, then the shadow colors, compositingStrategy, blendMode,
        // colorFilter and finally outsets, so every field tested in equals feeds the result.
        int cameraDistance = MessageFormatter.hashFloat(this.cameraDistance, MessageFormatter.hashFloat(this.rotationZ, MessageFormatter.hashFloat(this.rotationY, MessageFormatter.hashFloat(this.rotationX, MessageFormatter.hashFloat(this.shadowElevation, MessageFormatter.hashFloat(this.translationY, MessageFormatter.hashFloat(this.translationX, MessageFormatter.hashFloat(this.alpha, MessageFormatter.hashFloat(this.scaleY, Float.hashCode(this.scaleX) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31);
        int clipHash = HashUtils.combine((this.shape.hashCode() + MessageFormatter.hashLong(cameraDistance, 31, this.transformOrigin)) * 31, 961, this.clip);
        int stable = UnitConstants.SEED;
        int b = MessageFormatter.hashInt(this.blendMode, MessageFormatter.hashInt(this.compositingStrategy, MessageFormatter.hashLong(MessageFormatter.hashLong(clipHash, 31, this.ambientShadowColor), 31, this.spotShadowColor), 31), 31);
        LayerColorFilter colorFilter = this.colorFilter;
        // A null colorFilter contributes 0, and outsets is added last without a further multiply.
        return this.outsets.hashCode() + ((b + (colorFilter == null ? 0 : colorFilter.hashCode())) * 31);
    }

    public final String toString() {
        // Encoded and int values are converted to text first; the floats, booleans and object
        // fields are appended directly below.
        String transformOriginText = TransformOrigins.describe(this.transformOrigin);
        String ambientShadowColorText = UnitConstants.describe(this.ambientShadowColor);
        String spotShadowColorText = UnitConstants.describe(this.spotShadowColor);
        String compositingStrategyText = MessageFormatter.wrapInt("CompositingStrategy(value=", this.compositingStrategy, ")");
        String blendModeText = BlendModeNames.nameOf(this.blendMode);
        StringBuilder sb = MessageFormatter.startBuilder("GraphicsLayerElement(scaleX=", this.scaleX, ", scaleY=", this.scaleY, ", alpha=");
        sb.append(this.alpha);
        sb.append(", translationX=");
        sb.append(this.translationX);
        sb.append(", translationY=");
        sb.append(this.translationY);
        sb.append(", shadowElevation=");
        sb.append(this.shadowElevation);
        sb.append(", rotationX=");
        sb.append(this.rotationX);
        sb.append(", rotationY=");
        sb.append(this.rotationY);
        sb.append(", rotationZ=");
        sb.append(this.rotationZ);
        sb.append(", cameraDistance=");
        sb.append(this.cameraDistance);
        sb.append(", transformOrigin=");
        sb.append(transformOriginText);
        sb.append(", shape=");
        sb.append(this.shape);
        sb.append(", clip=");
        sb.append(this.clip);
        // The element has no renderEffect field, so the output always shows renderEffect=null.
        sb.append(", renderEffect=");
        sb.append((Object) null);
        sb.append(", ambientShadowColor=");
        sb.append(ambientShadowColorText);
        sb.append(", spotShadowColor=");
        MessageFormatter.appendAll(sb, spotShadowColorText, ", compositingStrategy=", compositingStrategyText, ", blendMode=");
        sb.append(blendModeText);
        sb.append(", colorFilter=");
        sb.append(this.colorFilter);
        sb.append(", outsets=");
        sb.append(this.outsets);
        sb.append(")");
        return sb.toString();
    }
}

// Stand-in for androidx.compose.ui.graphics.ReusableGraphicsLayerScope; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** What a graphics-layer block writes: shape, clip, size, layout direction, density and the resulting outline. */
public class LayerScope {
    public LayerShape shape;
    public boolean clip;
    public long size;
    public Object layoutDirection;
    public Object density;
    public Outline outline;
}

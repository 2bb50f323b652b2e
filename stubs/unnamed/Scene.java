// Stand-in for androidx.compose.foundation.BackgroundNode; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The node a BackgroundElement makes: its color, brush, alpha, shape and the last size drawn at. */
public final class Scene extends ElementNode {
    public long color;
    public Shader2 brush;
    public float alpha;
    public OutlineShape shape;
    public long lastSize;
}

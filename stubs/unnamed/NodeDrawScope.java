// Stand-in for androidx.compose.ui.node.LayoutNodeDrawScope (ContentDrawScope); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The scope a draw modifier draws in: its canvas draw scope and the node's own content. */
public class NodeDrawScope {
    public final CanvasDrawScope canvasDrawScope = new CanvasDrawScope();

    /** Draws the node's own content; the stand-in UI draws no pixels. */
    public void drawContent() {
    }
}

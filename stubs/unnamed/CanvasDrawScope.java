// Stand-in for androidx.compose.ui.graphics.drawscope.CanvasDrawScope; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A draw scope over a canvas; the stand-in UI draws nothing. */
public class CanvasDrawScope {
    public CanvasDrawScope() {
    }

    /** The draw context: canvas, size and transform. */
    public final CanvasDrawContext drawContext = new CanvasDrawContext();

    /** The packed draw size (the transform pivot MultiFunction reads). */
    public long packedSize() {
        return drawContext.size;
    }
}

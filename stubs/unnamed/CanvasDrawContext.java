// Stand-in for androidx.compose.ui.graphics.drawscope.DrawContext; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The canvas, packed size and transform of a draw scope. */
public class CanvasDrawContext implements Transform {
    /** The packed draw size, saved before a transform and put back after it (see MessageFormatter.restoreMark). */
    public long size;
    public final Object transform = this;
    private final DrawCanvas canvas = new DrawCanvas() {
        @Override
        public void save() {
        }

        @Override
        public void translate(float dx, float dy) {
        }

        @Override
        public void restore() {
        }
    };

    /** DrawContext.size: the mark restored after a transform. */
    public long saveCount() {
        return size;
    }

    public DrawCanvas getCanvas() {
        return canvas;
    }

    /** The stand-in UI draws no pixels, so a transform changes nothing. */
    @Override
    public void scale(float scaleX, float scaleY, long pivot) {
    }
}

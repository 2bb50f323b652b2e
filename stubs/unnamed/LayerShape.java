// Stand-in for androidx.compose.ui.graphics.Shape as a graphics layer holds it; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A layer's shape. */
public interface LayerShape {
    /** Shape.createOutline(size, layoutDirection, density) (not rebuilt: it throws). */
    default Outline createOutline(long size, Object layoutDirection, Object density) {
        throw new UnsupportedOperationException("outlines are not rebuilt");
    }
}

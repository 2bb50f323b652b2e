// Stand-in for androidx.compose.ui.graphics.Canvas; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A drawing canvas: save, translate and restore. */
public interface DrawCanvas {
    void save();

    void translate(float dx, float dy);

    void restore();
}

// Stand-in for androidx.compose.ui.graphics.drawscope.DrawTransform; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Transforms applied to a draw context. */
public interface Transform {
    void scale(float scaleX, float scaleY, long pivot);
}

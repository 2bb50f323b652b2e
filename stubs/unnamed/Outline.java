// Stand-in for androidx.compose.ui.graphics.Outline; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A shape outline; its bounds. */
public interface Outline {
    Rect getBounds();
}

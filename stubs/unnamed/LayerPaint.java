// Stand-in for androidx.compose.ui.graphics.Paint; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The paint a layer is drawn with. */
public interface LayerPaint {
}

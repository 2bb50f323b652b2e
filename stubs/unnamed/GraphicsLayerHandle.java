// Stand-in for androidx.compose.ui.graphics.layer.GraphicsLayer (as a draw target); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The graphics layer a layer's content is recorded for. */
public interface GraphicsLayerHandle {
}

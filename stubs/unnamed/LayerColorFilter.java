// Stand-in for androidx.compose.ui.graphics.ColorFilter; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A color filter a layer is drawn through. */
public interface LayerColorFilter {
}

// Stand-in for androidx.compose.ui.graphics.Shape; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A shape an element draws or clips to; nothing is drawn here. */
public interface OutlineShape {
}

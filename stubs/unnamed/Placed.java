// Stand-in for androidx.compose.ui.layout.Placeable; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A measured child: its size and, once placed, its position. */
public class Placed {
    public int width;
    public int height;
    public int x;
    public int y;

    /** PlacementScope.place(placeable, x, y). */
    public void place(int x, int y) {
        this.x = x;
        this.y = y;
    }
}

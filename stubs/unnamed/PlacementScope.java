// Stand-in for androidx.compose.ui.layout.Placeable.PlacementScope (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Where a layout places its children; nothing is placed here. */
public abstract class PlacementScope {

    /** PlacementScope.place(placeable, x, y) (not rebuilt: nothing is placed, it throws if called). */
    public static void h(PlacementScope scope, Placeable placeable, int x, int y) {
        throw new UnsupportedOperationException("placement is not rebuilt");
    }

    /** PlacementScope.placeRelative(placeable, x, y) (not rebuilt: it throws if called). */
    public static void j(PlacementScope scope, Placeable placeable, int x, int y) {
        throw new UnsupportedOperationException("placement is not rebuilt");
    }
}

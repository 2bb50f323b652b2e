// Stand-in for androidx.compose.ui.layout.Placeable.PlacementScope (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Where a layout places its children; nothing is placed here. */
public abstract class tb1 {

    /** PlacementScope.place(placeable, x, y) (not rebuilt: nothing is placed, it throws if called). */
    public static void h(tb1 scope, ub1 placeable, int x, int y) {
        throw new UnsupportedOperationException("placement is not rebuilt");
    }

    /** PlacementScope.placeRelative(placeable, x, y) (not rebuilt: it throws if called). */
    public static void j(tb1 scope, ub1 placeable, int x, int y) {
        throw new UnsupportedOperationException("placement is not rebuilt");
    }
}

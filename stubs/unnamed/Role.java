// Stand-in for the layout coordinates a scroll container computes its destination from (LayoutCoordinates); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Layout coordinates (no members are read). */
public interface Role {
}

// Stand-in for the bring-into-view bounds provider (a Function0 of the current Rect); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Gives the bounds to bring into view now (null when unknown). */
public interface BoundsSource {
    Object currentBounds();
}

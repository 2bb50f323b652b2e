// Stand-in for androidx.compose.foundation.gestures.AnchoredDraggableState as its fling sees it; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The anchored-drag state: its anchors. */
public class AnchoredNode {
    public Anchors anchors;

    /** The anchors: the settle target for a velocity, and the current position. */
    public abstract static class Anchors {
        public Position position;

        public abstract float settleTarget(float velocity);
    }

    /** The current offset. */
    public interface Position {
        float current();
    }
}

// Stand-in for a Compose UI layout helper holding a node and its children's measurables; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A node and the measurables of its children (SlotEntry[] in the callers). */
public class LayoutSlot {
    public final SlotHost node;
    public final Object[] childrenMeasurables;

    public LayoutSlot(SlotHost node, Object[] childrenMeasurables) {
        this.node = node;
        this.childrenMeasurables = childrenMeasurables;
    }
}

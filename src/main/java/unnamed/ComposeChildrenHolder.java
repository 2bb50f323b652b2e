/*
 * Passes a node and its child entries unchanged to LayoutSlot.
 */
package unnamed;

public final class ComposeChildrenHolder extends LayoutSlot {
    public ComposeChildrenHolder(SlotHost node, SlotEntry[] childrenMeasurables) {
        super(node, childrenMeasurables);
    }
}

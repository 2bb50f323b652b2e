/*
 * Holds a subcompose layout bridge, three SlotRef objects built from this holder with modes 0, 1
 * and 2, and a state that is assigned later and read through requireState.
 */
package unnamed;

public final class SubcomposeHolder {
    public final ViewBridge subcomposeLayout;
    public final SlotRef mainSlots;
    public final SlotRef reusableSlots;
    public final SlotRef precomposeSlots;
    public SubcomposeState state;

    public SubcomposeHolder(final ViewBridge subcomposeLayout) {
        this.subcomposeLayout = subcomposeLayout;
        this.mainSlots = new SlotRef(this, (byte)0);
        this.reusableSlots = new SlotRef(this, (byte)1);
        this.precomposeSlots = new SlotRef(this, (byte)2);
    }

    /**
     * The state must have been assigned before use. Otherwise an IllegalStateException is thrown.
     */
    public final SubcomposeState requireState() {
        final SubcomposeState state = this.state;
        if (state != null) {
            return state;
        }
        throw new IllegalStateException("SubcomposeLayoutState is not attached to SubcomposeLayout");
    }
}

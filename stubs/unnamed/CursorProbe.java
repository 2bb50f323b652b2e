// Stand-in for Compose foundation text-selection / scroll internals used by DispatchAction; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A selection source that reports its cursor and the handle in use. */
public interface CursorProbe {
    CursorInfo cursorInfo();

    SelectionMode selectionMode();

    /** The packed position of offset in the probe, given the drag position. */
    static long offsetFor(CursorProbe probe, long dragPosition, int offset) {
        return dragPosition;
    }
}

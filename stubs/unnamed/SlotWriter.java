// Stand-in for androidx.compose.runtime.SlotWriter (an older form); library code, not rebuilt: only the members the app's files call. The real runtime keeps its own slot table.
package unnamed;

/** Writes a slot table (not rebuilt: the writes throw if called). */
public class SlotWriter {
    public void close(boolean normalClose) {
    }

    public void beginMove() {
        throw new UnsupportedOperationException("the slot table is the runtime's own");
    }

    public void moveFrom(SlotTable table, int index) {
        throw new UnsupportedOperationException("the slot table is the runtime's own");
    }

    public void endMove() {
        throw new UnsupportedOperationException("the slot table is the runtime's own");
    }
}

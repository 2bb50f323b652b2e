// Stand-in for androidx.compose.runtime.SlotTable (an older form); library code, not rebuilt: only the members the app's files call. The real runtime keeps its own slot table.
package unnamed;

/** A slot table: opens a writer, and gives an anchor's index (not rebuilt: they throw if called). */
public class SlotTable {
    public SlotWriter openWriter() {
        throw new UnsupportedOperationException("the slot table is the runtime's own");
    }

    public int anchorIndex(Anchor anchor) {
        return anchor.location;
    }
}

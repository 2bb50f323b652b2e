/*
 * Slot operation that applies a prepared insertion. It replays the fixups recorded for an inserted
 * subtree into a separate slot table, then moves that table's content into the current writer. Its
 * arguments come from OpArgs slots 0 to 2: the anchor, the slot table and the fixups.
 */
package unnamed;

public final class NodeInsertAction extends SlotOperation {
    public static final NodeInsertAction INSTANCE = new NodeInsertAction(0, 3, 1);

    @Override
    public final void apply(OpArgs linker, NodeApplier applier, SlotWriter state, RememberManager fixups, ErrorContext diagnostics) {
        SlotTable slots = (SlotTable) linker.get(1);
        Anchor parentContext = (Anchor) linker.get(0);
        InsertFixups builder = (InsertFixups) linker.get(2);
        SlotWriter writer = slots.openWriter();
        try {
            ViewBridge bridge = diagnostics != null ? new ViewBridge(diagnostics, state) : null;
            if (!builder.pending.isEmpty()) {
                ErrorLog.fail("FixupList has pending fixup operations that were not realized. Were there mismatched insertNode() and endNodeInsert() calls?");
            }
            builder.operations.execute(applier, writer, fixups, bridge);
        } catch (Throwable th) {
            // On failure the writer closes with false and the error propagates; the move into
            // state happens only after a successful close.
            writer.close(false);
            throw th;
        }
        writer.close(true);
        state.beginMove();
        parentContext.getClass();
        state.moveFrom(slots, slots.anchorIndex(parentContext));
        state.endMove();
    }

    public NodeInsertAction(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}

// Stand-in for Compose foundation text-selection / scroll internals used by DispatchAction; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The state of a text selection: handle in use, screen, offset map, anchor and cursor. */
public class SelectionState {
    public final androidx.compose.runtime.MutableState selectionMode =
            androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    public SelectionScreen screen;
    public OffsetMap offsetMap = offset -> offset;
    public OffsetValue anchor = new OffsetValue(0L);
    public PackedOffset cursor;
    public Target target;

    public OffsetValue anchor() {
        return anchor;
    }

    public PackedOffset cursorOffset() {
        return cursor;
    }

    public Target currentTarget() {
        return target;
    }
}

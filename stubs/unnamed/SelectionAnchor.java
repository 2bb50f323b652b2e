// Stand-in for androidx.compose.foundation.text.selection.Selection.AnchorInfo; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** One end of a selection: the text direction there, the offset and the selectable id. */
public final class SelectionAnchor {
    public final Object direction;
    public final int offset;
    public final long selectableId;

    public SelectionAnchor(Object direction, int offset, long selectableId) {
        this.direction = direction;
        this.offset = offset;
        this.selectableId = selectableId;
    }
}

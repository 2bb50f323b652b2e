// Stand-in for androidx.compose.foundation.text.selection.Selection; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A selection from start to end; handlesCrossed when the end comes before the start. */
public final class SelectionRange {
    public final SelectionAnchor start;
    public final SelectionAnchor end;
    public final boolean handlesCrossed;

    public SelectionRange(SelectionAnchor start, SelectionAnchor end, boolean handlesCrossed) {
        this.start = start;
        this.end = end;
        this.handlesCrossed = handlesCrossed;
    }
}

// Stand-in for androidx.compose.ui.focus.FocusTargetNode as the two-dimensional focus search sees it; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A focus candidate: its rectangle in the root. */
public interface FocusEntry {
    Bounds getBounds();
}

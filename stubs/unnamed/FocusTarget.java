// Stand-in for androidx.compose.ui.focus.FocusTargetNode as the focus search sees it; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A focus target: hasFlag(kind) tells whether it takes the request. */
public interface FocusTarget {
    boolean hasFlag(int kind);
}

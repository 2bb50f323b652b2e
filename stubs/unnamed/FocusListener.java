// Stand-in for androidx.compose.ui.focus.FocusListener (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Told when focus moves from previous to current. */
public interface FocusListener {
    void d(FocusTargetNode previous, FocusTargetNode current);
}

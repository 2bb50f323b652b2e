// Stand-in for androidx.compose.foundation.text.HandleState; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Which text field handles show. */
public enum SelectionStatus {
    None, Selection, Cursor
}

// Stand-in for androidx.compose.ui.text.TextLayoutResult; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The laid-out text of a selectable. */
public interface LayoutSnapshot {
}

// Stand-in for androidx.compose.ui.text.SpanStyle; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A span style. */
public class TextSpanStyle {
}

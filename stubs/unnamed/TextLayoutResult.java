// Stand-in for androidx.compose.ui.text.TextLayoutResult (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A text layout result. */
public class TextLayoutResult {
}

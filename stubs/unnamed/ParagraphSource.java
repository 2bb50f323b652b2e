// Stand-in for androidx.compose.ui.text.ParagraphIntrinsics; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A paragraph's text and styles before layout. */
public interface ParagraphSource {
}

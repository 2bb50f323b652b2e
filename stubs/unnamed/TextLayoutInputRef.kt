// Stand-in for androidx.compose.ui.text.TextLayoutInput; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The text [a] a layout was made from. */
class TextLayoutInputRef(@JvmField val a: EditorValue.Annotated)

// Stand-in for androidx.compose.ui.text.TextLayoutResult; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A laid-out text: its input [a]; no pixels, so every cursor rectangle is empty. */
class TextLayoutResultRef(@JvmField val a: TextLayoutInputRef) {
    /** The cursor rectangle before [offset]. */
    fun b(offset: Int): CursorRect = CursorRect(0f, 0f, 0f, 0f)
}

// Stand-in for Compose text input's EditingBuffer; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The text, selection and composing region that edit commands change. */
class EditBuffer(text: String, selection: Long) {
    @JvmField val buffer = TextBuffer(text)
    /** The same text buffer, under the name the edit commands read. */
    @JvmField val content = buffer
    @JvmField var selectionStart = (selection shr 32).toInt()
    @JvmField var selectionEnd = selection.toInt()
    @JvmField var compositionStart = -1
    @JvmField var compositionEnd = -1

    fun replace(start: Int, end: Int, text: String) {
        buffer.replace(start, end, text)
        selectionStart = start + text.length
        selectionEnd = start + text.length
        compositionStart = -1
        compositionEnd = -1
    }

    fun setComposition(start: Int, end: Int) {
        compositionStart = start
        compositionEnd = end
    }

    fun setSelection(start: Int, end: Int) {
        selectionStart = start
        selectionEnd = end
    }

    /** The composing range, or null when there is none. */
    fun composition(): TextRangeValue? =
        if (compositionStart == -1) null else TextRangeValue((compositionStart.toLong() shl 32) or (compositionEnd.toLong() and 0xffffffffL))
}

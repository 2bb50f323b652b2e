// Stand-in for Compose text input's PartialGapBuffer; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The text being edited. */
class TextBuffer(text: String) {
    private val builder = StringBuilder(text)

    fun length(): Int = builder.length

    fun replace(start: Int, end: Int, text: String) {
        builder.replace(start, end, text)
    }

    override fun toString(): String = builder.toString()
}

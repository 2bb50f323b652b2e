// Stand-in for Compose text selection's line tracker; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The text and cursor a selection pass works on. */
class SelectionTracker(@JvmField val text: CharSequence, @JvmField val cursor: Int) {
    /** End of the line that holds [offset]. */
    fun lineEndFor(text: CharSequence, offset: Int): Int {
        val end = text.indexOf('\n', offset)
        return if (end < 0) text.length else end
    }
}

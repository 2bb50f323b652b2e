// Stand-in for androidx.compose.ui.text.TextRange (boxed: the packed start/end long); library code, not rebuilt: only the members the app's files call.
package unnamed

/** A boxed text range: [a] packs the start in the high 32 bits and the end in the low 32. */
class TextRange(@JvmField val a: Long) {
    override fun equals(other: Any?): Boolean = other is TextRange && other.a == a

    override fun hashCode(): Int = a.hashCode()

    companion object {
        /** Whether the packed range is collapsed (start == end). */
        @JvmStatic
        fun c(range: Long): Boolean = (range shr 32).toInt() == (range and 0xffffffffL).toInt()

        /** Whether the packed range equals the boxed [other]. */
        @JvmStatic
        fun a(range: Long, other: Any?): Boolean = other is TextRange && other.a == range
    }
}

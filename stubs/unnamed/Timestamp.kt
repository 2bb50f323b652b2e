// Stand-in for androidx.compose.ui.text.TextRange (a packed start/end pair); library code, not rebuilt: only the members the app's files call.
package unnamed

/** A text range packed in a long: the start in the high 32 bits, the end in the low 32. */
class Timestamp(@JvmField val millis: Long) {
    companion object {
        @JvmStatic
        fun same(a: Long, b: Long): Boolean = a == b

        @JvmStatic
        fun start(range: Long): Int = (range shr 32).toInt()

        @JvmStatic
        fun end(range: Long): Int = (range and 0xffffffffL).toInt()

        @JvmStatic
        fun isCollapsed(range: Long): Boolean = start(range) == end(range)
    }
}

// Stand-in for small Compose UI helper functions; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Helpers the selection and pointer code call. */
object Helpers {
    /** Items of [tracker] from [start] up to [end] (the characters in that range). */
    @JvmStatic
    fun collectFrom(tracker: SelectionTracker, key: Int?, start: Int, end: Int): List<Any?> =
        tracker.text.subSequence(start.coerceIn(0, tracker.text.length), end.coerceIn(start.coerceIn(0, tracker.text.length), tracker.text.length)).toList()

    /** Whether two pointer ids are the same. */
    @JvmStatic
    fun sameId(a: Long, b: Long): Boolean = a == b
}

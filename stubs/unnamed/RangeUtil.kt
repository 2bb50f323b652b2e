// Stand-in for Compose text's range-intersection helper; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Range helpers. */
object RangeUtil {
    /** Whether start1..end1 and start2..end2 overlap (empty ranges touch). */
    @JvmStatic
    fun intersects(start1: Int, end1: Int, start2: Int, end2: Int): Boolean =
        maxOf(start1, start2) < minOf(end1, end2) || (start1 == end1 || start2 == end2) && maxOf(start1, start2) <= minOf(end1, end2)
}

// Stand-in for androidx.compose.ui.geometry.Offset (boxed: two float bit patterns packed in a long); library code, not rebuilt: only the members the app's files call.
package unnamed

/** A boxed offset: [a] packs x (high 32 bits) and y (low 32 bits) as float bits. */
class Offset(@JvmField val a: Long) {
    companion object {
        /** The distance of the packed offset from the origin (Offset.getDistance). */
        @JvmStatic
        fun c(offset: Long): Float {
            val x = java.lang.Float.intBitsToFloat((offset shr 32).toInt())
            val y = java.lang.Float.intBitsToFloat((offset and 0xffffffffL).toInt())
            return kotlin.math.sqrt(x * x + y * y)
        }

        /** The packed difference of two packed offsets (Offset.minus). */
        @JvmStatic
        fun d(first: Long, second: Long): Long {
            val x = java.lang.Float.intBitsToFloat((first shr 32).toInt()) - java.lang.Float.intBitsToFloat((second shr 32).toInt())
            val y = java.lang.Float.intBitsToFloat((first and 0xffffffffL).toInt()) - java.lang.Float.intBitsToFloat((second and 0xffffffffL).toInt())
            return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
        }
    }
}

// Stand-in for Compose UI graphics' Color.toArgb; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Packed Compose colors to ARGB ints. */
object ColorUtil {
    @JvmStatic
    fun toArgb(color: Long): Int = (color ushr 32).toInt()
}

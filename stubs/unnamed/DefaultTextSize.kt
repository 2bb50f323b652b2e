// Stand-in for Compose foundation's size of an empty text line; library code, not rebuilt: only the members the app's files call.
package unnamed

/** No pixels: an empty line measures 0 by 0 (width in the high 32 bits, height in the low). */
object DefaultTextSize {
    @JvmStatic fun a(style: Any?, density: Any?, fontResolver: Any?): Long = 0L
}

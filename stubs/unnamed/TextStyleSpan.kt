// Stand-in for Compose text's SpanStyle; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A text style over a range. Colors and sizes are packed longs; 16 means unspecified. */
class TextStyleSpan(@JvmField val foreground: TextForeground) {
    @JvmField var fontSize: Long = 0L
    @JvmField var fontWeight: Weight? = null
    @JvmField var fontStyle: FontSlant? = null
    @JvmField var geometricTransform: TextTransform? = null
    @JvmField var locales: Any? = null
    @JvmField var background: Long = 16L
    @JvmField var decoration: TextDecoration? = null
}

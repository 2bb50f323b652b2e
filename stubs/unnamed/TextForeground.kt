// Stand-in for Compose text's TextForegroundStyle; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The foreground of a text style; [color] is a packed color, 16 when unspecified. */
interface TextForeground {
    fun color(): Long

    /** The brush of a brush foreground, else null. */
    fun brush(): Any? = null

    /** The alpha of a brush foreground, else NaN. */
    fun alpha(): Float = Float.NaN
}

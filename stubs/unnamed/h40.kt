// Stand-in for the Compose foundation pointerSlop helper; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The touch slop for a pointer type: a mouse (type 2) gets an eighth of the touch slop. */
object h40 {
    @JvmStatic
    fun g(config: ViewConfiguration, pointerType: Int): Float =
        if (pointerType == 2) config.e() * 0.125f else config.e()
}

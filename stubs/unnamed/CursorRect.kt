// Stand-in for androidx.compose.ui.geometry.Rect; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A rectangle in pixels. */
data class CursorRect(
    @JvmField val left: Float,
    @JvmField val top: Float,
    @JvmField val right: Float,
    @JvmField val bottom: Float,
)

// Stand-in for Compose UI's packing and lookup helpers; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Packing helpers and role class names. */
object UiMath {
    @JvmStatic fun packRange(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)

    /** The embedded view for a virtual id, if any. */
    @JvmStatic fun viewFor(handler: ViewsHandler, id: Int): Any? = null

    @JvmStatic fun roleClassName(role: Int): String = when (role) {
        0 -> "android.widget.Button"
        1 -> "android.widget.CheckBox"
        3 -> "android.widget.RadioButton"
        5 -> "android.widget.ImageView"
        6 -> "android.widget.Spinner"
        else -> "android.view.View"
    }
}

// Stand-in for Compose UI's LocalTextToolbar; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The composition local that holds the text toolbar. */
object ToolbarLocals {
    @JvmField val toolbar = Any()
}

// Stand-in for Compose text's TextForegroundStyle.Unspecified; library code, not rebuilt: only the members the app's files call.
package unnamed

/** No foreground color. */
object UnspecifiedForeground : TextForeground {
    override fun color(): Long = 16L
}

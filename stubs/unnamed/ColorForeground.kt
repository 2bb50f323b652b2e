// Stand-in for Compose text's TextForegroundStyle for a plain color; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A plain color foreground. */
class ColorForeground(@JvmField val value: Long) : TextForeground {
    override fun color(): Long = value
}

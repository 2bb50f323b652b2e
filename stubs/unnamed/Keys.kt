// Stand-in for androidx.compose.ui.input.key.Key; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A key as Compose packs it: the Android key code in the high 32 bits. */
object Keys {
    @JvmStatic fun fromKeyCode(keyCode: Int): Long = keyCode.toLong() shl 32
}

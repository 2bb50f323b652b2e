package unnamed

/** Undo of set_language (kind 0), set_theme (1) and set_mode (2): puts the old value back. */
class SettingRestore(@JvmField val bridge: ViewBridge, @JvmField val old: String, @JvmField val kind: Byte) : () -> Unit {
    override fun invoke() {
        val prefs = bridge.settings()
        when (kind.toInt()) {
            0 -> prefs.language.set(old)
            1 -> prefs.theme.set(old)
            else -> prefs.mode.set(old)
        }
    }
}

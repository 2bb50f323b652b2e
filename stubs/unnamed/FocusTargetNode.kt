// Stand-in for androidx.compose.ui.focus.FocusTargetNode (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed

/** A focus target node; [Y0] requests focus for it (not rebuilt: it throws if called). */
abstract class FocusTargetNode : ky0() {
    companion object {
        @JvmStatic
        fun Y0(node: FocusTargetNode): Boolean = throw UnsupportedOperationException("requestFocus is not rebuilt")
    }
}

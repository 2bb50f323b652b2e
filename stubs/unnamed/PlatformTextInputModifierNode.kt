// Stand-in for androidx.compose.ui.platform.PlatformTextInputModifierNode (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed

/** A text input node: its modifier node [e]. */
interface PlatformTextInputModifierNode {
    val e: ky0
}

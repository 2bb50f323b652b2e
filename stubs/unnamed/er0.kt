// Stand-in for androidx.compose.ui.platform.PlatformTextInputModifierNode (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed

/** A text input node: its modifier node [e]. */
interface er0 {
    val e: ky0
}

// Stand-in for androidx.compose.ui.input.pointer.PointerEventPass; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The pass a pointer event is awaited in. */
enum class PointerEventPass {
    Initial,
    Main,
}

// Stand-in for a Compose foundation cursor-rectangle callback; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Receives the cursor rectangle of a text field. */
fun interface CursorRectReceiver {
    fun a(rect: CursorRect)
}

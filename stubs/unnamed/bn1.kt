// Stand-in for a Compose foundation pointer-event test; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Whether a press came from a precise pointer; not rebuilt: it throws if called. */
object bn1 {
    @JvmStatic
    fun a(event: AwaitPointerEventScope.Event): Boolean = throw UnsupportedOperationException("precise pointer test is not rebuilt")
}

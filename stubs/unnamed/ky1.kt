// Stand-in for the Compose foundation awaitFirstDown; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Awaits the first press; not rebuilt: it throws if called. */
object ky1 {
    @JvmStatic
    suspend fun a(scope: AwaitPointerEventScope, requireUnconsumed: Boolean, pass: PointerEventPass): PointerInputChange =
        throw UnsupportedOperationException("awaitFirstDown is not rebuilt")
}

// Stand-in for shrunk Compose foundation gesture helpers (a merged static holder); library code, not rebuilt: only the members the app's files call.
package unnamed

/**
 * Static gesture helpers. The library's gesture steps (awaiting a press, handing presses to a
 * handler) are not rebuilt: no app job reaches them, and each throws if called.
 */
object pk1 {
    @JvmStatic
    suspend fun b(scope: AwaitPointerEventScope): AwaitPointerEventScope.Event = throw UnsupportedOperationException("press wait is not rebuilt")

    @JvmStatic
    suspend fun u(scope: AwaitPointerEventScope, plan: bz0, state: s9, down: AwaitPointerEventScope.Event): Unit =
        throw UnsupportedOperationException("press planning is not rebuilt")

    @JvmStatic
    suspend fun D(scope: AwaitPointerEventScope, step: wz1, down: AwaitPointerEventScope.Event): Unit =
        throw UnsupportedOperationException("single press is not rebuilt")

    @JvmStatic
    suspend fun E(scope: AwaitPointerEventScope, step: wz1, down: AwaitPointerEventScope.Event, count: Int): Unit =
        throw UnsupportedOperationException("repeated press is not rebuilt")
}

/*
 * Runs a fling at the stored velocity using the host's resolved fling behavior, then writes the
 * value it returns into the shared float ref.
 */
package unnamed

import kotlin.jvm.internal.Ref

class FlingScrollJob(
    private val host: FlingHost,
    private val remaining: Ref.FloatRef,
    private val velocity: Float,
) {
    suspend operator fun invoke(session: ScrollSession, extra: FlingExtra) {
        val scope=FlingScope(host, session, 0)
        val fling=host.resolvedFlingBehavior
        val left=fling.fling(scope, velocity)
        remaining.element=left
    }
}

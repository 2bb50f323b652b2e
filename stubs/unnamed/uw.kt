// Stand-in for the Compose foundation bring-into-view (ContentInViewNode) node; library code, not rebuilt: only the members the app's files call.
package unnamed

import java.util.concurrent.CancellationException

/**
 * The node: its scroll state [t], its queued requests [x], the busy flags [A] and [y]; [Q0]
 * computes the target for a spec and offset.
 */
abstract class uw(@JvmField val t: Scroller, @JvmField val x: Requests) {
    @JvmField
    var A: Boolean = false

    @JvmField
    var y: Boolean = false

    abstract fun Q0(spec: kl, offset: Long): Any?

    /** The scrollable state: [g] scrolls under a priority with a block on a scroll receiver. */
    interface Scroller {
        suspend fun g(priority: DispatchPriority, block: suspend ScrollScope.() -> Unit)
    }

    /** The queued requests: [b] resumes them all, [a] cancels them all with a cause. */
    interface Requests {
        fun b()

        fun a(cause: CancellationException?)
    }
}

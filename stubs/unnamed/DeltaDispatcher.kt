// Stand-in for the Compose foundation scrolling logic (scroll under a priority, delta to offset) in compiled form; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlin.coroutines.Continuation

/** Runs a scroll block under a priority (may return COROUTINE_SUSPENDED) and maps a scroll amount. */
interface DeltaDispatcher {
    fun dispatch(priority: DispatchPriority, block: Any?, continuation: Continuation<*>): Any?

    fun applyDelta(value: Long): Long
}

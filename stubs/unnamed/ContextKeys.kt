// Stand-in for Compose coroutine-context keys (exception handler, infinite-animation policy, motion duration scale); library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlin.coroutines.CoroutineContext

/** Keys of context elements that Compose code looks up. */
enum class ContextKeys : CoroutineContext.Key<CoroutineContext.Element> {
    HANDLER,
    GUARD,
    DURATION_SCALE,
}

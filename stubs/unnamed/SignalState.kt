// Stand-in for a Compose foundation flag that is also the coroutine context its reset runs in; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlin.coroutines.CoroutineContext

interface SignalState : CoroutineContext.Element {
    fun set(owner: Any?, value: Boolean)
}

// Stand-in for a Compose foundation reset step (a compiled suspend lambda: target, completion, case); library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ResetTask(@JvmField val target: Interruptible, completion: Continuation<*>?, @JvmField val kind: Int) : suspend (CoroutineScope) -> Unit {
    /** The library's reset of the target is not rebuilt: no app job reaches it. */
    override suspend fun invoke(scope: CoroutineScope) {
    }
}

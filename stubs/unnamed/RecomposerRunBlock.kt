// Stand-in for the body a Recomposer runs with its frame clock; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The recompose loop [block] run with the parent frame clock [clock]; the real Recomposer does this work here. */
class RecomposerRunBlock(
    @JvmField val block: Any?,
    @JvmField val clock: Any?,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

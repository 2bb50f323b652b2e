// Stand-in for a Compose UI coroutine that watches the input-method state; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The watch launched beside a text-input session; the stand-in has nothing to watch. */
class ImeWatchTask(
    @JvmField val holder: TextSessionHolder,
    @JvmField val manager: ImeManagerRef,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

// Stand-in for the Compose foundation restartable() helper (anchored drag); library code, not rebuilt: only the members the app's files call.
package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Ends a restartable block once it has run to completion. */
private class RestartableFinished : CancellationException("restartable block finished")

/**
 * Runs [block] with the latest value of [inputs] (read as snapshot state): when the inputs
 * change, the running block is cancelled and started again with the new value; returns once a
 * block completes.
 */
suspend fun <I> runRestartable(inputs: () -> I, block: suspend (I) -> Unit) {
    try {
        coroutineScope {
            var previous: Job? = null
            snapshotFlow(inputs).collect { latest ->
                previous?.let {
                    it.cancel(RestartableFinished())
                    it.join()
                }
                previous = launch(start = CoroutineStart.UNDISPATCHED) {
                    block(latest)
                    this@coroutineScope.cancel(RestartableFinished())
                }
            }
        }
    } catch (finished: RestartableFinished) {
    }
}
